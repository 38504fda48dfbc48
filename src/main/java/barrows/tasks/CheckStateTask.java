/*
 * Inspects the logged-in player's inventory and health each run and decides whether the plugin
 * should switch to banking or walk to a fixed tile. run returns false until the game, local player
 * and cached inventory are ready and no cutscene plays, then drops items with id 9085 and ends
 * that cycle. Otherwise it sets the banking flag when space, prayer items or food fall short. Text
 * it logs and matches is held in a static array filled once at class load.
 */
package barrows.tasks;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.barrows.SquireBarrowsConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.GameState;
import net.runelite.api.InventoryID;
import net.runelite.api.Item;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.game.Game;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.managers.InventoryManager;

@TaskDesc(name = "Checking State", priority = 2147482310)
public class CheckStateTask extends Task
{
	private final SquireBarrows barrows;
	private final SquireBarrowsConfig config;
	private final Instant startedAt = Instant.now();
	@Inject
	public CheckStateTask(SquireBarrows barrows, SquireBarrowsConfig config)
	{
		this.barrows = barrows;
		this.config = config;
	}
	public boolean run()
	{
		if (Game.getState() != GameState.LOGGED_IN) return false;
		if (Players.getLocal() == null) return false;
		if (Game.isInCutscene()) return false;
		if (InventoryManager.getCachedContainers().get(InventoryID.INVENTORY.getId()) == null) return false;
		// Any item with id 9085 is dropped before the other checks run
		if (Inventory.getFirst(9085) != null)
		{
			Inventory.dropAll(item ->
			{
				if (item.getId() == 9085)
				{
					return true;
				}
				return false;
			});
			// Returning true ends this cycle after the drop, so the checks below run on a later
			// call once the item is gone.
			return true;
		}
		// One or zero free slots triggers banking unless some item offers the strings[7] action.
		if (Inventory.getFreeSlots() < 2 && !Inventory.contains(item -> item.hasAction(strings[7])))
		{
			Log.info(strings[0]);
			// The flag is only ever set here, never cleared, so a later check cannot undo an
			// earlier one.
			barrows.setBanking(true);
		}
		// Matching lowercases each name first, so either substring is found regardless of case.
		boolean hasPrayer = Inventory.contains(item -> item.getName().toLowerCase().contains(strings[5]) || item.getName().toLowerCase().contains(strings[6]));
		if (config.bankForPrayer() && !hasPrayer)
		{
			Log.info(strings[1]);
			barrows.setBanking(true);
		}
		Item food = Inventory.getFirst(item -> item.hasAction(strings[4]));
		// With no food, banking starts if health is below eatAtHp, e.g. 30 with eatAtHp 40, or if
		// the plugin says it cannot continue without food.
		if (config.bankForFood() && food == null && (Combat.getCurrentHealth() < config.eatAtHp() || !barrows.canContinueWithoutFood()))
		{
			Log.info(strings[2]);
			barrows.setBanking(true);
		}
		// Only this branch returns true; the others fall through to false even after setting the
		// banking flag.
		if (!config.useHouse() && barrows.shouldWalkToSafeTile())
		{
			Log.info(strings[3]);
			return walkToSafeTile();
		}
		return false;
	}
	private boolean walkToSafeTile()
	{
		WorldPoint safeTile = new WorldPoint(3563, 3313, 0);
		// True is still returned when no new step is needed, so the task keeps control while
		// already walking.
		if (!Movement.shouldWalk())
		{
			return true;
		}
		Movement.walkTo(safeTile);
		return true;
	}
	/**
	 * Filled by the static initializer before any run call; run reads it by fixed index.
	 */
	private static String[] strings;
	/**
	 * Hashes the password into the key, Base64-decodes the input and decrypts it to UTF-8; any
	 * exception is printed and null returned.
	 */
	private static String decryptAes(final String encryptedMessage, final String password)
	{
		try
		{
			final SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "");
			final Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedMessage.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (final Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * Same steps as decryptAes, but the digest is cut to its first 8 bytes, the key length DES
	 * takes.
	 */
	private static String decryptDes(final String encryptedMessage, final String key)
	{
		try
		{
			final SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			final Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedMessage.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (final Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * Each decoded character is XORed with the key characters in turn, cycling: with a
	 * two-character key, positions 0, 2, 4 use the first and 1, 3, 5 the second.
	 */
	private static String decodeXor(String message, String padding)
	{
		message = new String(Base64.getDecoder().decode(message.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder decoded = new StringBuilder();
		final char[] key = padding.toCharArray();
		int ki = 0;
		for (final char c : message.toCharArray())
		{
			decoded.append((char) (c ^ key[ki % key.length]));
			ki++;
		}
		return String.valueOf(decoded);
	}
	private static void initStrings()
	{
		strings = new String[8];
		strings[0] = decodeXor("", "");
		strings[1] = decodeXor("", "");
		strings[2] = decryptDes("", "");
		strings[3] = decryptDes("", "");
		strings[4] = decodeXor("", "");
		strings[5] = decodeXor("", "");
		strings[6] = decodeXor("", "");
		strings[7] = decryptAes("", "");
	}
	static
	{
		initStrings();
	}
}
