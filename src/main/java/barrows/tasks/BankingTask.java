package barrows.tasks;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.barrows.SquireBarrowsConfig;
import gg.normetro.client.Squire;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.client.plugins.squire.BankLoadouts;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.inventory.InventorySetup;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@TaskDesc(name = "Banking", priority = 1337, blocking = true)
public class BankingTask extends BarrowsBankTask {

    private CompletableFuture<Boolean> withdrawFuture = null;

    @Inject
    public BankingTask(SquireBarrows barrows, SquireBarrowsConfig config) {
        super(barrows, config);
    }

    @Override
    public boolean execute() {
        final BankLoadout loadout = this.loadouts.getBankLoadout();
        if (loadout == null) {
            Log.error(messages[constants[0]]);
            return constants[0] == 1;
        }

        if (!Bank.isOpen()) {
            return Bank.open();
        }

        if (Inventory.isFull()) {
            Bank.depositInventory();
        }

        if (!isMissingLoadoutItems()) {
            this.barrows.setBanking(constants[0] == 1);
            return constants[0] == 1;
        }

        if (this.withdrawFuture == null) {
            this.withdrawFuture = BankLoadouts.withdraw(loadout, constants[1] == 1);
        }

        if (this.withdrawFuture.isDone()) {
            if (this.withdrawFuture.join()) {
                Log.error(messages[constants[1]]);
                this.barrows.setBanking(constants[0] == 1);
                this.withdrawFuture = null;
                return constants[1] == 1;
            }

            Log.info(messages[constants[2]]);
            Squire.stop();
            return constants[0] == 1;
        }

        return constants[1] == 1;
    }

    // Returns true while some item of the selected loadout is still short in the inventory.
    protected boolean isMissingLoadoutItems() {
        final BankLoadout loadout = this.config.bankLoadout().selected(BankLoadout.class);
        if (loadout == null) {
            return constants[0] == 1;
        }

        final InventorySetup inventorySetup = loadout.getInventorySetup();
        final Map<Integer, Integer> required = new HashMap<>();
        for (final int id : inventorySetup.getIds()) {
            final int current = required.getOrDefault(id, constants[0]);
            required.put(id, current + constants[1]);
        }

        for (final int id : required.keySet()) {
            if (id == constants[3]) {
                continue;
            }

            final int count = required.get(id);
            if (Inventory.getCount(id) < count) {
                Log.info("" + (count - Inventory.getCount(id)) + " " +
                    Static.getClient().getItemDefinition(id).getName() + "");
                return constants[1] == 1;
            }
        }
        return constants[0] == 1;

    }

    private static String[] messages;

    private static int[] constants;

    static {
        BankingTask.initConstants();
        BankingTask.initMessages();
    }

    private static void initConstants() {
        constants = new int[6];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 2;
        constants[3] = -1;
        constants[4] = 3;
        constants[5] = 8;
    }

    private static void initMessages() {
        messages = new String[constants[4]];
        messages[constants[0]] = desDecode("", "");
        messages[constants[1]] = desDecode("", "");
        messages[constants[2]] = xorDecode("", "");
    }

    // Decodes the Base64 data and XORs it with the repeating key.
    private static String xorDecode(final String data, final String key) {
        final String decoded = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = constants[0];
        for (final char c : decoded.toCharArray()) {
            sb.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(sb);
    }

    // Decrypts the Base64 data with a DES key derived from the hashed key string.
    private static String desDecode(final String data, final String key) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[5]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(constants[2], keySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
