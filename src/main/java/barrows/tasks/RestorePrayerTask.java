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
import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Restoring prayer", priority = 133337)
public class RestorePrayerTask extends Task {
	private static int[] ints;
	private static String[] strings;

	private final SquireBarrows barrows;

	@Inject
	public RestorePrayerTask(SquireBarrows barrows) {
		this.barrows = barrows;
	}

	@Override
	public boolean run() {
		if (!barrows.isInCrypt()) {
			return ints[0] != 0;
		}

		if (isPositive(Prayers.getPoints())) {
			return ints[0] != 0;
		}

		Item potion = Inventory.getFirst(i ->
		{
			int flag;
			if (!(i.hasAction(strings[ints[2]]) && (i.getName().toLowerCase().contains(strings[ints[3]]) || i.getName().toLowerCase().contains(strings[ints[4]])))) {
				flag = ints[0];
			} else {
				flag = ints[2];
			}
			return (flag & 1) != 0;
		});

		if (isNull(potion)) {
			return ints[0] != 0;
		}

		NPC brother = NPCs.getNearest(BarrowsBrother::isBrother);

		if (isNotNull(brother) && !brother.isDead()) {
			potion.interact(strings[ints[0]]);
			sleep(ints[1]);
			return ints[2] != 0;
		}

		return ints[0] != 0;
	}

	private static String decryptDes(String cipherText, String key) {
		try {
			SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), ints[5]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(ints[3], secretKey);
			byte[] decoded = Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8));
			return new String(cipher.doFinal(decoded), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static String decryptDesDefault(String cipherText, String key) {
		try {
			SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(ints[3], secretKey);
			byte[] decoded = Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8));
			return new String(cipher.doFinal(decoded), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static boolean isPositive(int i) {
		return i > 0;
	}

	private static boolean isNull(Object obj) {
		return obj == null;
	}

	private static boolean isNotNull(Object obj) {
		return obj != null;
	}

	private static boolean isLessThan(int i, int j) {
		return i < j;
	}

	private static void initStrings() {
		strings = new String[4];
		strings[0] = decodeXor("", "");
		strings[1] = decodeXor("", "");
		strings[2] = decryptDesDefault("", "");
		strings[3] = decryptDes("", "");
	}

	private static void initInts() {
		ints = new int[6];
		ints[0] = 0;
		ints[1] = 4;
		ints[2] = 1;
		ints[3] = 2;
		ints[4] = 3;
		ints[5] = 8;
	}

	private static String decodeXor(String string, String key) {
		string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder value = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		char[] stringChars = string.toCharArray();
		int stringIndex = 0;
		int stringLength = stringChars.length;
		while (isLessThan(stringIndex, stringLength)) {
			char currentChar = stringChars[stringIndex];
			value.append((char) (currentChar ^ keyChars[keyIndex % keyChars.length]));
			keyIndex = keyIndex + 1;
			stringIndex = stringIndex + 1;
		}
		return String.valueOf(value);
	}

	static {
		initInts();
		initStrings();
	}
}
