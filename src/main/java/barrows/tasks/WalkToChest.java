/*
 * Moves the local player toward a chest object near a fixed world tile, as a blocking task at
 * priority 50. run first defers to checks on the injected SquireBarrows plugin, then returns false
 * when no chest is found, when a second named object or the chest is already interactable, or when
 * the current interaction must be kept. On either of two approach tiles it uses a reachable object
 * having a given action and sleeps; otherwise it computes a tile path over a collision map and
 * walks it. The static block fills constants before the name table and tile fields, which all read
 * it.
 */
package barrows.tasks;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.CollisionMap;
import net.unethicalite.api.movement.pathfinder.GlobalCollisionMap;
import net.unethicalite.api.movement.pathfinder.LocalCollisionMap;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.client.Static;

@TaskDesc(name = "Walking to chest", priority = 50, blocking = true)
public class WalkToChest extends Task {
    /**
     * Slots are chosen through constants: slot 0 is the chest name, 1 a second object's name, 3
     * the action invoked and 4 the action searched for.
     */
    private static String[] objectNames;
    /**
     * Index 0 is the plane and loop start, 1 the search radius and sleep argument, 2 to 4
     * name-table indexes, 5 to 9 tile coordinates, and 10 the name count.
     */
    private static int[] constants;

    static {
        // Static initializers run in textual order, so this block fills constants before
        // approachTiles and chestTile are built from it.
        initConstants();
        initObjectNames();
    }

    private final SquireBarrows barrows;

    @Inject
    public WalkToChest(SquireBarrows barrows) {
        this.barrows = barrows;
    }

    /**
     * Both tiles share y constants[6] and plane 0, differing only in x (3656 and 3565).
     */
    private static final List<WorldPoint> approachTiles = List.of(
            new WorldPoint(constants[5], constants[6], constants[0]),
            new WorldPoint(constants[7], constants[6], constants[0])
    );

    private static final WorldPoint chestTile = new WorldPoint(constants[8], constants[9], constants[0]);

    private static void initConstants() {
        constants = new int[11];
        constants[0] = 0;
        constants[1] = 10;
        constants[2] = 1;
        constants[3] = 2;
        constants[4] = 3;
        constants[5] = 3656;
        constants[6] = 9709;
        constants[7] = 3565;
        constants[8] = 3551;
        constants[9] = 9694;
        constants[10] = 4;
    }

    private static void initObjectNames() {
        objectNames = new String[constants[10]]; // 4 string constants

        objectNames[constants[0]] = decodeXor("", "");
        objectNames[constants[2]] = decryptAes("", "");
        objectNames[constants[3]] = decryptAes("", "");
        objectNames[constants[4]] = decryptAes("", "");
    }

    private static String decryptAes(String encrypted, String secretKey) {
        try {
            MessageDigest key = MessageDigest.getInstance("");
            SecretKeySpec secretKeySpec = new SecretKeySpec(
                    key.digest(
                            secretKey.getBytes(StandardCharsets.UTF_8)
                    ), "");
            Cipher cipher = Cipher.getInstance("");
            // constants[3] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(constants[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure is printed and null is returned, leaving that name slot null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Decodes Base64 into UTF-8 text, then XORs each char with the key cycled by index modulo key
     * length; with a 3-char key, char 4 uses key char 1.
     */
    private static String decodeXor(String inputMessage, String key) {
        inputMessage = new String(
                Base64.getDecoder().decode(
                        inputMessage.getBytes(StandardCharsets.UTF_8)
                ),
                StandardCharsets.UTF_8
        );
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();

        // i and j start at 0 and advance together, so they always match.
        for (int i = constants[0], j = constants[0]; lessThan(j, inputMessage.toCharArray().length); j++, i++) {
            char c = inputMessage.toCharArray()[j];
            builder.append((char) (c ^ keyChars[i % keyChars.length]));
        }

        return String.valueOf(builder);
    }

    private static boolean lessThan(int x, int y) {
        return x < y;
    }

    private static boolean nonNull(Object object) {
        return object != null;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    @Override
    public boolean run() {
        if (barrows.shouldSkipWalking()) {
            return false;
        }

        if (!barrows.canWalkToChest()) {
            return false;
        }

        // Looks within constants[1], that is 10 tiles, of chestTile for the first object named
        // objectNames[0].
        final TileObject chest = TileObjects.getFirstSurrounding(chestTile, constants[1], objectNames[constants[0]]);

        if (isNull(chest)) {
            return false;
        }

        // Check if crypt is interactable
        TileObject crypt = TileObjects.getNearest(objectNames[constants[2]]);
        // Only an interactable match ends the task; a missing one falls through.
        if (nonNull(crypt)) {
            if (Reachable.isInteractable(crypt)) {
                return false;
            }
        }

        Player local = Players.getLocal();
        // Returns only when the player is interacting, the plugin calls that blocking, and leaving
        // is not allowed.
        if (nonNull(local.getInteracting()) && barrows.isInteractionBlocking() && !barrows.canLeaveInteraction()) {
            return false;
        }

        // Check if the chest is already reachable.
        if (Reachable.isInteractable(chest)) {
            return false;
        }

        // If on an approach tile, interact with the nearest reachable matching object.
        if (approachTiles.contains(local.getWorldLocation())) {
            TileObject stairs = TileObjects.getNearest(x -> x.hasAction(objectNames[constants[4]])
                    && Reachable.isInteractable(x));

            if (nonNull(stairs)) {
                stairs.interact(objectNames[constants[3]]);
                // Returns true after a pause of constants[1], skipping the path walk below.
                sleep(constants[1]);
                return true;
            }
        }

        // Falls back to the combined map unless the global map is a GlobalCollisionMap, which is
        // then wrapped with flag false.
        CollisionMap map = Static.getGlobalWithLocalCollisions();
        CollisionMap global = Static.getGlobalCollisionMap();
        if (global instanceof GlobalCollisionMap) {
            map = new LocalCollisionMap((GlobalCollisionMap) global, constants[0] != 0);
        }
        // Paths from the single current tile to any tile of the chest's area, with an empty map as
        // the second argument.
        Walker.walkAlong(Walker.calculateTilePath(
                List.of(local.getWorldLocation()),
                chest.getWorldLocation().toWorldArea(),
                map
        ), Collections.emptyMap());

        return true;
    }

}
