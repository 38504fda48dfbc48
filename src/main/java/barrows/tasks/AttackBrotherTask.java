package barrows.tasks;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.barrows.SquireBarrowsConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Actor;
import net.runelite.api.EnumComposition;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.NPC;
import net.runelite.api.widgets.Widget;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.game.Gear;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.client.Static;

@TaskDesc(name = "Attacking brother", priority = 13337, blocking = true)
public class AttackBrotherTask extends Task {
	private final static int ENUM_ID = 906;

	private static int[] ints;
	private static String[] strings;

	private final SquireBarrows barrows;
	private final SquireBarrowsConfig config;
	private final GearLoadoutProvider loadouts;

	@Inject
	public AttackBrotherTask(SquireBarrows barrows, SquireBarrowsConfig config, GearLoadoutProvider loadouts) {
		this.barrows = barrows;
		this.config = config;
		this.loadouts = loadouts;
	}

	@Override
	public boolean run() {
		BarrowsBrother brother = barrows.getCurrentBrother();

		if (isNull(brother)) {
			return ints[4] != 0;
		}

		if (!barrows.isBrotherKilled() && barrows.isInCrypt()) {
			NPC npc = NPCs.getNearest(i ->
			{
				int flag;
				if (!i.isDead()) {
					if (i.getName().contains(brother.getName())) {
						if (isSame(i.getInteracting(), Players.getLocal())) {
							flag = ints[7];
						} else {
							flag = ints[4];
						}
					} else {
						flag = ints[4];
					}
				} else {
					flag = ints[4];
				}
				return (flag & 1) != 0;
			});

			if (isNull(npc)) {
				return ints[4] != 0;
			}

			// Set up Iban Blast autocasting when it can be cast and nothing is autocast yet
			SpellBook.Standard iban = SpellBook.Standard.IBAN_BLAST;

			if (Equipment.contains(ints[6], ints[8], ints[10])) {
				if (Magic.canCast(iban)) {
					if (!Magic.isAutoCasting()) {
						Log.info(strings[ints[4]]);
						Widget widget = Static.getClient().getWidget(ints[11]);
						if (isNotNull(widget)) {
							widget.interact(ints[7], ints[12], ints[0], ints[11]);
						}
						Widget spell = Static.getClient().getWidget(ints[13]);
						if (isNotNull(spell)) {
							spell.interact(ints[7], ints[12], ints[14], ints[13]);
						}
						return ints[7] != 0;
					}
				}
			}

			int energyFlag = isAtLeast(Combat.getSpecEnergy(), getSpecEnergyCost(brother)) ? ints[7] : ints[4];
			int specFlag = shouldUseSpec(brother) && isNonZero(energyFlag) ? ints[7] : ints[4];

			if (isNonZero(specFlag)) {
				if (!Gear.isEquipped(loadouts.getSpecGearIds(brother))) {
					Log.info(strings[ints[7]]);
					Gear.swapTo(loadouts.getSpecGearIds(brother));
					return ints[7] != 0;
				}
				if (!Combat.isSpecEnabled()) {
					Log.info(strings[ints[9]]);
					Combat.toggleSpec();
					return ints[7] != 0;
				}
			}

			if (isZero(specFlag) && !Gear.isEquipped(loadouts.getGearIds(brother))) {
				Gear.swapTo(loadouts.getGearIds(brother));
			}

			Actor interacting = Players.getLocal().getInteracting();

			if (isSame(interacting, npc)) {
				return ints[7] != 0;
			}

			npc.interact(strings[ints[5]]);
			barrows.setTarget(npc);

			return ints[7] != 0;
		}

		return ints[4] != 0;
	}

	private static void initInts() {
		ints = new int[16];
		ints[0] = -1;
		ints[1] = 1337;
		ints[2] = 906;
		ints[3] = 10;
		ints[4] = 0;
		ints[5] = 3;
		ints[6] = 1409;
		ints[7] = 1;
		ints[8] = 12658;
		ints[9] = 2;
		ints[10] = 1410;
		ints[11] = 38862874;
		ints[12] = 57;
		ints[13] = 13172737;
		ints[14] = 47;
		ints[15] = 4;
	}

	private static void initStrings() {
		strings = new String[4];
		strings[0] = decryptDes("", "");
		strings[1] = decryptDes("", "");
		strings[2] = decryptDes("", "");
		strings[3] = decodeXor("", "");
	}

	static {
		initInts();
		initStrings();
	}

	private static String decryptDes(String cipherText, String key) {
		try {
			SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(ints[9], secretKey);
			byte[] decoded = Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8));
			return new String(cipher.doFinal(decoded), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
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

	private static boolean isLessThan(int i, int j) {
		return i < j;
	}

	private static boolean isZero(int i) {
		return i == 0;
	}

	private static boolean isNonZero(int i) {
		return i != 0;
	}

	private static boolean isNull(Object obj) {
		return obj == null;
	}

	private static boolean isEqual(int i, int j) {
		return i == j;
	}

	private static boolean isNotNull(Object obj) {
		return obj != null;
	}

	private static boolean isSame(Object obj1, Object obj2) {
		return obj1 == obj2;
	}

	private static boolean isAtLeast(int i, int j) {
		return i >= j;
	}

	private static boolean isNotSame(Object obj1, Object obj2) {
		return obj1 != obj2;
	}

	private int getSpecEnergyCost(BarrowsBrother brother) {
		if (isNotSame(brother, BarrowsBrother.AHRIM) && isNotSame(brother, BarrowsBrother.KARIL)) {
			return ints[1];
		}

		EquipmentSetup karilSetup = config.karilSpecGear().selected(EquipmentSetup.class);
		EquipmentSetup ahrimSetup = config.ahrimSpecGear().selected(EquipmentSetup.class);

		int ahrimWeaponId = ints[0];
		int karilWeaponId = ints[0];

		if (isNotNull(ahrimSetup)) {
			ahrimWeaponId = ahrimSetup.get(EquipmentInventorySlot.WEAPON);
		}

		if (isNotNull(karilSetup)) {
			karilWeaponId = karilSetup.get(EquipmentInventorySlot.WEAPON);
		}

		int weaponId;
		if (isSame(brother, BarrowsBrother.AHRIM)) {
			weaponId = ahrimWeaponId;
		} else {
			weaponId = karilWeaponId;
		}

		return getWeaponSpecCost(weaponId);
	}

	private boolean shouldUseSpec(BarrowsBrother brother) {
		int flag;
		if (isSame(brother, BarrowsBrother.AHRIM) && config.specOnAhrim()) {
			flag = ints[7];
		} else if (isSame(brother, BarrowsBrother.KARIL) && config.specOnKaril()) {
			flag = ints[7];
		} else {
			flag = ints[4];
		}
		return flag != 0;
	}

	public static int getWeaponSpecCost(int weaponId) {
		if (isEqual(weaponId, ints[0])) {
			return ints[1];
		}
		EnumComposition enu = Static.getClient().getEnum(ENUM_ID);
		int value = enu.getIntValue(weaponId);
		return value / ints[3];
	}
}
