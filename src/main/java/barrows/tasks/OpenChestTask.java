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

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(
    name = "Opening chest",
    priority = 220,
    blocking = true
)
public class OpenChestTask extends Task {
   private final SquireBarrowsConfig config;
   private static String[] strings;
   private final SquireBarrows barrows;
   private static int[] ints;

   private static boolean isLess(int value, int limit) {
      return value < limit;
   }

   static {
      initInts();
      initStrings();
   }

   @Inject
   public OpenChestTask(SquireBarrows barrows, SquireBarrowsConfig config) {
      this.barrows = barrows;
      this.config = config;
   }

   private static void initInts() {
      ints = new int[5];
      ints[0] = (0x9C ^ 0x92) & ~(0x79 ^ 0x77);
      ints[1] = " ".length();
      ints[2] = 0x4E ^ 0x48;
      ints[3] = "  ".length();
      ints[4] = "   ".length();
   }

   // Base64-decodes the input, then XORs it with the repeating key.
   private static String decodeXor(String encoded, String key) {
      encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder builder = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = ints[0];
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int index = ints[0];

      while (isLess(index, length)) {
         char ch = chars[index];
         builder.append((char)(ch ^ keyChars[keyIndex % keyChars.length]));
         ++keyIndex;
         ++index;
      }

      return String.valueOf(builder);
   }

   // Decrypts the Base64 input with a key derived from the digest of the given key string.
   private static String decryptAes(String encrypted, String key) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
         Cipher cipher = Cipher.getInstance("");
         cipher.init(ints[3], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   private static boolean isGreater(int value, int limit) {
      return value > limit;
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   public boolean run() {
      if (!this.barrows.isInTunnels()) {
         return ints[0] != 0;
      } else {
         String[] names = new String[ints[1]];
         names[ints[0]] = strings[ints[0]];
         TileObject nearest = TileObjects.getNearest(names);
         if (isNull(nearest)) {
            return ints[0] != 0;
         } else {
            String[] actions = new String[ints[1]];
            actions[ints[0]] = strings[ints[1]];
            if (!nearest.hasAction(actions)) {
               return ints[0] != 0;
            } else if (!Reachable.isInteractable(nearest)) {
               return ints[0] != 0;
            } else if (isGreater(nearest.distanceTo(Players.getLocal().getWorldLocation()), ints[2])) {
               return ints[0] != 0;
            } else {
               nearest.interact(strings[ints[3]]);
               return ints[1] != 0;
            }
         }
      }
   }

   private static void initStrings() {
      strings = new String[ints[4]];
      strings[ints[0]] = decryptAes("", "");
      strings[ints[1]] = decryptAes("", "");
      strings[ints[3]] = decodeXor("", "");
   }
}
