/*
 * While the player is in a Barrows crypt or the tunnels, this uses an inventory item matched by
 * either of two ids, with a decoded action name. It does nothing while a varbit reads above zero.
 * The static block fills constants first, because initStrings sizes its array from them and
 * decryptDes takes its key length and cipher mode from them. run returns the constants[3] result
 * after interacting and the constants[0] result on each exit where nothing is done.
 */
package barrows.tasks;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Using imbued heart", priority = 13337, blocking = true)
public class UseImbuedHeartTask
        extends Task
{
    private final SquireBarrows barrows;
    private static int[] constants;
    /**
     * Holds the action name at index constants[0], or null there if decryption threw.
     */
    private static String[] decodedStrings;
    static
    {
        UseImbuedHeartTask.initConstants();
        UseImbuedHeartTask.initStrings();
    }
    // Decodes a Base64 DES-encrypted string, keyed by the first 8 bytes of the key's MD5 digest.
    private static String decryptDes(final String encrypted, final String key) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), UseImbuedHeartTask.constants[6]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(UseImbuedHeartTask.constants[1], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    private static void initStrings() {
        // The array length, constants[3], has to exceed the index written next, constants[0].
        UseImbuedHeartTask.decodedStrings = new String[UseImbuedHeartTask.constants[3]];
        UseImbuedHeartTask.decodedStrings[UseImbuedHeartTask.constants[0]] = decryptDes("H/6juA4kZyTz6oq0GPVpGA==", "sjcnk");
    }
    private static boolean isNull(final Object o) {
        return o == null;
    }
    private static boolean isPositive(final int n) {
        return n > 0;
    }
    // Integer constants used by this task (indices, item ids, varbit id, key length).
    private static void initConstants() {
        (UseImbuedHeartTask.constants = new int[7])[0] = (0x8A ^ 0xA5) & ~(0x10 ^ 0x3F);
        UseImbuedHeartTask.constants[1] = "  ".length();
        UseImbuedHeartTask.constants[2] = -(~0x2A78 & 0x2F7B) & (~0x2801 & 0x7DF7);
        UseImbuedHeartTask.constants[3] = " ".length();
        UseImbuedHeartTask.constants[4] = ~2 & 0x6BFB;
        UseImbuedHeartTask.constants[5] = -(~0x3CC0 & 0x7ECF) & (~0x2800 & 0x7EFF);
        UseImbuedHeartTask.constants[6] = 49 ^ 57;
    }

    public boolean run() {
        if (!this.barrows.isInCrypt() && !this.barrows.isInTunnels()) {
            return UseImbuedHeartTask.constants[0] != 0;
        }
        // The id array has length constants[1], with constants[2] at index constants[0] and
        // constants[4] at index constants[3]. Inventory.getFirst returns the first inventory item
        // matching either id, so whichever copy is found first is the one used.
        final int[] itemIds = new int[UseImbuedHeartTask.constants[1]];
        itemIds[UseImbuedHeartTask.constants[0]] = UseImbuedHeartTask.constants[2];
        itemIds[UseImbuedHeartTask.constants[3]] = UseImbuedHeartTask.constants[4];
        final Item heart = Inventory.getFirst(itemIds);
        // Without a matching item there is nothing to use, and no varbit read is made.
        if (isNull(heart)) {
            return UseImbuedHeartTask.constants[0] != 0;
        }
        // Skip while the heart's cooldown varbit is still active.
        if (isPositive(Vars.getBit(UseImbuedHeartTask.constants[5]))) {
            return UseImbuedHeartTask.constants[0] != 0;
        }
        // The interaction is the only side effect. It happens after the location, item and varbit
        // checks have all passed, and uses the action name decoded at class load.
        heart.interact(UseImbuedHeartTask.decodedStrings[UseImbuedHeartTask.constants[0]]);
        return UseImbuedHeartTask.constants[3] != 0;
    }
    
    @Inject
    public UseImbuedHeartTask(final SquireBarrows barrows) {
        this.barrows = barrows;
    }
}
