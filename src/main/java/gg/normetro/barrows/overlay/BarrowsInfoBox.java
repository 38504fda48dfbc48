/*
 * Draws a bottom-left stats panel for a Barrows session: elapsed time, current task, reward
 * potential, run and trip counts with hourly rates, and an estimated hourly value. Every rate
 * divides by the time since the plugin's start instant. All labels and format patterns come from a
 * static string table that is filled when the class loads, so it is ready before the first render
 * or formatAmount call. Each table entry is produced by one of three decoders: Base64 with a
 * repeating character XOR, or Base64 then a cipher keyed by a hashed key.
 */
package gg.normetro.barrows.overlay;

import com.google.inject.Inject;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.client.plugins.fw.TaskManager;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

import barrows.tasks.BarrowsKillTracker;

/**
 * The overlay reads live state from the plugin and the kill tracker on every frame and keeps no
 * counters of its own.
 */
public class BarrowsInfoBox extends OverlayPanel {

    private final TaskManager taskManager;
    private final BarrowsKillTracker tally;
    private final SquireBarrows plugin;
    // Value counted for each run when estimating the hourly amount
    private final int unitValue = 77566;

    @Inject
    private BarrowsInfoBox(final SquireBarrows plugin, BarrowsKillTracker tally) {
        this.plugin = plugin;
        // The task manager is read from the plugin once, here, and the same reference is used by
        // every later render.
        this.taskManager = plugin.getManager();
        this.tally = tally;
        setPosition(OverlayPosition.BOTTOM_LEFT);
    }

    /**
     * Scales a count to one hour by its share of elapsed time. For example, 10 runs after 30
     * minutes gives 10 * 3,600,000 / 1,800,000 = 20. A zero elapsed duration returns 0 rather than
     * dividing by zero. The result is truncated to int before it is widened to long.
     */
    public long hourlyCount(int count) {
        var running = Duration.between(this.plugin.getStarted(), Instant.now());
        return !running.isZero() ? (int) (count * (double) Duration.ofHours(1).toMillis() / running.toMillis()) : 0;
    }

    /**
     * Same scaling as hourlyCount but keeps the fraction, so formatAmount can choose a pattern by
     * size.
     */
    public double hourlyRate(int value) {
        var running = Duration.between(this.plugin.getStarted(), Instant.now());
        return !running.isZero() ? (value * (double) Duration.ofHours(1).toMillis() / running.toMillis()) : 0;
    }

    private String formatHourlyRate(int value) {
        return formatAmount(hourlyRate(value));
    }

    /**
     * Picks a pattern by size. At one million or more the amount is shown in millions. From 1000
     * up it is divided by 1000, and a whole quotient (3000 gives 3.0) takes a different pattern
     * than a fractional one (2500 gives 2.5). Smaller amounts get the same whole-or-fractional
     * split without scaling.
     */
    public static String formatAmount(double amount) {
        if (isNonNegative(compareDoubles(amount, 1E6))) {
            return String.format(strings[0], amount / 1E6);
        } else if (isNonNegative(compareDoubles(amount, 1000.0))) {
            var divAmount = amount / 1000.0;
            if (isZero(compareDoubles(divAmount % 1.0, 0.0))) {
                return String.format(strings[1], divAmount);
            } else {
                return String.format(strings[2], divAmount);
            }
        } else {
            if (isZero(compareDoubles(amount % 1.0, 0.0))) {
                return String.format(strings[3], amount);
            } else {
                return String.format(strings[4], amount);
            }
        }
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        // Returning null skips drawing the panel entirely while painting is turned off.
        if (this.plugin.isPaintDisabled()) {
            return null;
        }

        var duration = Duration.between(this.plugin.getStarted(), Instant.now());
        panelComponent.setBorder(new Rectangle(10, 10, 10, 10));

        panelComponent.getChildren().add(TitleComponent.builder()
                .color(ColorScheme.BRAND_ORANGE)
                .text(strings[5])
                .build());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(strings[6])
                .right(Time.format(duration))
                .build());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(strings[7])
                .right(strings[8])
                .build());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(strings[9])
                .right(this.taskManager.getCurrentTask())
                .build());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(strings[10])
                .right(String.valueOf(this.tally.getRewardPotential()))
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(strings[11])
                .right(String.format(strings[12], this.plugin.getRunCount(), hourlyCount(this.plugin.getRunCount())))
                .build());
        // Estimated value is runs times unitValue, turned into an hourly rate. For example, 12
        // runs give 930,792, and over two hours that is 465,396 per hour, which falls in the
        // thousands branch with a fractional quotient.
        panelComponent.getChildren().add(LineComponent.builder()
                .left(strings[13])
                .right(formatHourlyRate(this.plugin.getRunCount() * this.unitValue))
                .build());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(strings[14])
                .right(String.format(strings[15], this.plugin.getTripCount(), hourlyCount(this.plugin.getTripCount())))
                .build());
        int width = 258;
        // The width comes to 278 pixels. A height of 0 leaves the panel's height to follow its
        // lines.
        panelComponent.setPreferredSize(new Dimension(width + 20, 0));
        return super.render(graphics);
    }

    private static boolean isNonNegative(int value) {
        return value >= 0;
    }

    /**
     * Returns 1, 0 or -1. A NaN argument makes both tests false and yields -1.
     */
    private static int compareDoubles(double num, double num1) {
        return (num > num1 ? 1 : (num == num1 ? 0 : -1));
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isLessThan(int num, int num1) {
        return num < num1;
    }

    private static String[] strings;

    static {
        initStrings();
    }

    // Display texts and format patterns, decoded once at class load
    private static void initStrings() {
        strings = new String[16];
        strings[0] = decryptCipher("", "");
        strings[1] = decryptDES("", "");
        strings[2] = decryptCipher("", "");
        strings[3] = decryptCipher("", "");
        strings[4] = decryptDES("", "");
        strings[5] = decryptCipher("", "");
        strings[6] = decryptDES("", "");
        strings[7] = decodeXor("", "");
        strings[8] = decodeXor("", "");
        strings[9] = decodeXor("", "");
        strings[10] = decryptCipher("", "");
        strings[11] = decryptCipher("", "");
        strings[12] = decryptCipher("", "");
        strings[13] = decryptCipher("", "");
        strings[14] = decryptCipher("", "");
        strings[15] = decryptDES("", "");
    }

    /**
     * The input is Base64-decoded to text. Each character is then XORed with the key character at
     * position counter modulo key length, so the key repeats over longer input.
     */
    private static String decodeXor(String encrypted, String key) {
        encrypted = new String(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        var result = new StringBuilder();
        var code = key.toCharArray();
        var counter = 0;
        var data = encrypted.toCharArray();
        var dataLength = data.length;
        var index = 0;

        while (isLessThan(index, dataLength)) {
            var original = data[index];
            result.append((char) (original ^ code[counter % code.length]));
            counter++;
            ++index;
        }
        return String.valueOf(result);
    }

    private static String decryptDES(String data, String key) {

        try {
            // The key digest is cut to its first 8 bytes, which is the length DES requires.
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            var cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String decryptCipher(String data, String key) {

        try {
            // Unlike decryptDES, this method uses the full digest as the key bytes.
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
