package barrows.tasks;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.barrows.SquireBarrowsConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Eating food", priority = 133337)
public class EatFoodTask extends Task {

    private final SquireBarrows barrowsPlugin;
    private final SquireBarrowsConfig config;

    @Inject
    public EatFoodTask(final SquireBarrows barrows, final SquireBarrowsConfig config) {
        this.barrowsPlugin = barrows;
        this.config = config;
    }

    private static String[] messages;
    private static int[] constants;

    static {
        EatFoodTask.initConstants();
        EatFoodTask.initMessages();
    }

    private static void initMessages() {
        messages = new String[constants[2]];
        messages[constants[0]] = desDecode("", "");
        messages[constants[1]] = desDecode("", "");
    }

    @Override
    public boolean run() {
        if (!this.barrowsPlugin.canEat()) {
            return EatFoodTask.constants[0] == 1;
        }

        if (Combat.getCurrentHealth() > this.config.eatAtHp()) {
            return EatFoodTask.constants[0] == 1;
        }

        final Item food = Inventory.getFirst(item -> item.hasAction(EatFoodTask.messages[EatFoodTask.constants[1]]));
        if (food == null) {
            return EatFoodTask.constants[0] == 1;
        }

        food.interact(messages[constants[0]]);
        return EatFoodTask.constants[1] == 1;
    }

    private static void initConstants() {
        EatFoodTask.constants = new int[3];
        EatFoodTask.constants[0] = 0;
        EatFoodTask.constants[1] = 1;
        EatFoodTask.constants[2] = 2;
    }

    // Decrypts the Base64 data with a key derived from the hashed key string.
    private static String desDecode(final String data, final String key) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            instance.init(constants[2], keySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
