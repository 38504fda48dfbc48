/*
 * Decides on each run whether to break off a Barrows trip and teleport into the house to restore,
 * and starts that teleport. run checks, in order, the login state, the restoreMidTrip option,
 * being outside an instanced region, the kill count and isBusyWithNpc. It then teleports in one of
 * two cases. The first is a given kill count with enough prayer missing outside the tunnels. The
 * second is empty prayer while the named inventory item or an attacking brother is absent. The
 * static block fills constants before initStrings, because both decrypt helpers and the string
 * array size read it.
 */
package barrows.tasks;

import com.google.inject.Inject;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.barrows.SquireBarrowsConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Actor;
import net.runelite.api.Client;
import net.runelite.api.GameState;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Game;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.pathfinder.TeleportLoader;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Going to house (mid trip)", priority = 300, blocking = true)
public class GoToHouseMidTripTask
        extends Task
{
    private final Client client;
    private final SquireBarrows barrows;
    private final SquireBarrowsConfig config;
    /**
     * Supplies the NPCs attacking for a given reward potential; isBusyWithNpc checks the current
     * target against that set.
     */
    private final BarrowsKillTracker npcs;
    private static int[] constants;
    /**
     * Index constants[0] holds the message logged before the prayer teleport, and index
     * constants[4] holds the name prefix used to find an inventory item. An entry is null when its
     * decryption throws.
     */
    private static String[] decodedStrings;
    static
    {
        // Order matters: initStrings reads constants for its array size, its indices and the key
        // length and mode inside the decrypt helpers.
        GoToHouseMidTripTask.initConstants();
        GoToHouseMidTripTask.initStrings();
    }
    // Decodes a Base64 DES-encrypted string, keyed by the first 8 bytes of the key's MD5 digest.
    private static String decryptDes(final String encrypted, final String key) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), GoToHouseMidTripTask.constants[7]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(GoToHouseMidTripTask.constants[6], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            // Any failure is printed and becomes a null result instead of being thrown, so class
            // initialisation carries on.
            ex.printStackTrace();
            return null;
        }
    }
    private static boolean isNull(final Object o) {
        return o == null;
    }
    // Integer constants used by this task (indices, thresholds, key length).
    private static void initConstants() {
        (GoToHouseMidTripTask.constants = new int[8])[0] = (0xDA ^ 0xA3 ^ (0xD9 ^ 0x88)) & (0x5F ^ 0x58 ^ (0xA3 ^ 0x8C) ^ -" ".length());
        GoToHouseMidTripTask.constants[1] = (0x18 ^ 0x34 ^ (0x86 ^ 0xAC));
        GoToHouseMidTripTask.constants[2] = (0x9F ^ 0x9A);
        GoToHouseMidTripTask.constants[3] = (0x81 ^ 0xC0 ^ (1 ^ 0x59));
        GoToHouseMidTripTask.constants[4] = " ".length();
        GoToHouseMidTripTask.constants[5] = (0x2D ^ 0x43 ^ (0x52 ^ 0x36));
        GoToHouseMidTripTask.constants[6] = "  ".length();
        GoToHouseMidTripTask.constants[7] = (114 + 35 - 76 + 54 ^ (0x52 ^ 0x25));
    }
    private static boolean isSame(final Object o, final Object o2) {
        return o == o2;
    }
    private static boolean isAtMost(final int n, final int n2) {
        return n <= n2;
    }

    /**
     * Returns the constants[4] result when a fight should keep the player here, and the
     * constants[0] result when leaving is allowed. With neverRisk set, outside a crypt, or inside
     * the tunnels, it returns the constants[0] result at once.
     */
    private boolean isBusyWithNpc() {
        if (this.config.neverRisk()) {
            return GoToHouseMidTripTask.constants[0] != 0;
        }
        if (this.barrows.isInCrypt() && !this.barrows.isInTunnels()) {
            final Actor interacting = Players.getLocal().getInteracting();
            if (isNull(interacting)) {
                // With no current target, this looks for the nearest NPC that is targeting the
                // local player. If none is found, the result is constants[4].
                final NPC nearest = NPCs.getNearest(npc -> (!isSame(npc.getInteracting(), Players.getLocal())) ? (GoToHouseMidTripTask.constants[0] != 0) : (GoToHouseMidTripTask.constants[4] != 0));
                if (isNull(nearest)) {
                    return GoToHouseMidTripTask.constants[4] != 0;
                }
                // A brother whose health ratio is above constants[5] gives the constants[0]
                // result. A non-brother, or a brother at or below that ratio, gives the
                // constants[4] result.
                return (BarrowsBrother.isBrother(nearest) && !isAtMost(nearest.getHealthRatio(), GoToHouseMidTripTask.constants[5])) ? (GoToHouseMidTripTask.constants[0] != 0) : (GoToHouseMidTripTask.constants[4] != 0);
            }
            else {
                // Targeting another player never counts as an NPC fight, so the constants[0]
                // result is returned before any tracker lookup.
                if (interacting instanceof Player) {
                    return GoToHouseMidTripTask.constants[0] != 0;
                }
                // Membership in the tracker's attacker set for the current reward potential is
                // checked before the Dharok and health tests, so a tracked attacker short-circuits
                // them.
                if (this.npcs.getAttackingNpcs(this.npcs.getRewardPotential()).contains(interacting)) {
                    return GoToHouseMidTripTask.constants[4] != 0;
                }
                // A target named like Dharok gives the constants[0] result whatever its health
                // ratio.
                if (interacting.getName().equals(BarrowsBrother.DHAROK.getName())) {
                    return GoToHouseMidTripTask.constants[0] != 0;
                }
                return (BarrowsBrother.isBrother(interacting) && !isAtMost(interacting.getHealthRatio(), GoToHouseMidTripTask.constants[5])) ? (GoToHouseMidTripTask.constants[0] != 0) : (GoToHouseMidTripTask.constants[4] != 0);
            }
        }
        else {
            return GoToHouseMidTripTask.constants[0] != 0;
        }
    }
    private static boolean isPositive(final int n) {
        return n > 0;
    }
    private static boolean isNotNull(final Object o) {
        return o != null;
    }
    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }
    private static boolean isNotSame(final Object o, final Object o2) {
        return o != o2;
    }
    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }
    // Decodes a Base64 Blowfish-encrypted string, keyed by the key's MD5 digest.
    private static String decryptBlowfish(final String encrypted, final String key) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(GoToHouseMidTripTask.constants[6], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    private static void initStrings() {
        // The array length, constants[6], has to exceed both indices written below, constants[0]
        // and constants[4].
        GoToHouseMidTripTask.decodedStrings = new String[GoToHouseMidTripTask.constants[6]];
        GoToHouseMidTripTask.decodedStrings[GoToHouseMidTripTask.constants[0]] = decryptDes("njwu2FsDCSJxzDLFI/YDPuQ4WeWCgIpjEcyMs1t2Qcg=", "ntoxB");
        GoToHouseMidTripTask.decodedStrings[GoToHouseMidTripTask.constants[4]] = decryptBlowfish("VBuzCa12Un4=", "KrCOC");
    }

    @Inject
    public GoToHouseMidTripTask(final SquireBarrows barrows, final SquireBarrowsConfig config, final BarrowsKillTracker npcs, final Client client) {
        this.barrows = barrows;
        this.config = config;
        this.npcs = npcs;
        this.client = client;
    }

    /**
     * Returns the constants[4] result only after calling TeleportLoader.enterHouse. Every earlier
     * exit returns the constants[0] result and leaves the player where they are.
     */
    public boolean run() {
        if (isNotSame(Game.getState(), GameState.LOGGED_IN)) {
            return GoToHouseMidTripTask.constants[0] != 0;
        }
        if (!this.config.restoreMidTrip()) {
            return GoToHouseMidTripTask.constants[0] != 0;
        }
        if (this.client.isInInstancedRegion()) {
            return GoToHouseMidTripTask.constants[0] != 0;
        }
        // Once the kill count equals constants[1], no mid-trip restore is attempted.
        if (isEqual(this.barrows.getBrothersKilled(), GoToHouseMidTripTask.constants[1])) {
            return GoToHouseMidTripTask.constants[0] != 0;
        }
        if (this.isBusyWithNpc()) {
            return GoToHouseMidTripTask.constants[0] != 0;
        }
        final int prayerPoints = Prayers.getPoints();
        // Missing prayer is the current prayer level minus remaining points; for example, level 70
        // with 40 points gives 30, which is then compared with constants[3].
        final int missingPrayer = Skills.getLevel(Skill.PRAYER) - prayerPoints;
        // The first teleport case needs all three: the kill count equal to constants[2], at least
        // constants[3] prayer missing, and the player not in the tunnels. The log message is
        // written before the teleport starts.
        if (isEqual(this.barrows.getBrothersKilled(), GoToHouseMidTripTask.constants[2]) && isAtLeast(missingPrayer, GoToHouseMidTripTask.constants[3]) && !this.barrows.isInTunnels()) {
            Log.info(GoToHouseMidTripTask.decodedStrings[GoToHouseMidTripTask.constants[0]]);
            TeleportLoader.enterHouse();
            return GoToHouseMidTripTask.constants[4] != 0;
        }
        // Any prayer points left end the run here, so the checks below only apply with prayer
        // empty.
        if (isPositive(prayerPoints)) {
            return GoToHouseMidTripTask.constants[0] != 0;
        }
        final Item first = Inventory.getFirst(item -> item.getName().startsWith(GoToHouseMidTripTask.decodedStrings[GoToHouseMidTripTask.constants[4]]));
        // This matches only a brother that is currently targeting the local player.
        final NPC nearest = NPCs.getNearest(npc -> (!isSame(npc.getInteracting(), Players.getLocal()) || !BarrowsBrother.isBrother(npc)) ? (GoToHouseMidTripTask.constants[0] != 0) : (GoToHouseMidTripTask.constants[4] != 0));
        // The player stays only when both the named item and such a brother are present; if either
        // is missing, the code falls through to the teleport.
        if (isNotNull(first) && isNotNull(nearest)) {
            return GoToHouseMidTripTask.constants[0] != 0;
        }
        TeleportLoader.enterHouse();
        return GoToHouseMidTripTask.constants[4] != 0;
    }
}
