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

import net.runelite.api.GameState;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Game;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Teleporting to barrows", priority = 100)
public class TeleportToBarrowsTask extends Task
{
	private final SquireBarrows barrows;
	private static String[] strings;
	private static int[] constants;

	@Inject
	public TeleportToBarrowsTask(SquireBarrows barrows)
	{
		this.barrows = barrows;
	}

	@Override
	public boolean run()
	{
		if (Game.getState() != GameState.LOGGED_IN)
		{
			return false;
		}
		else if (barrows.isBanking())
		{
			return false;
		}
		else if (!Movement.isRunEnabled() && Movement.getRunEnergy()>constants[1])
		{
			Movement.toggleRun();
		}
		if (barrows.isInTunnels() || barrows.isAtBarrows())
		{
			return false;
		}
		TileObject teleObj = TileObjects.getNearest(strings[((0x52 ^ 0x6d ^ (0xce ^ 0xb1)) & (0x18 ^ 7 ^ (0x19 ^ 0x44) ^ -" ".length()))]);
		if (teleObj!=null && teleObj.hasAction(strings[constants[2]]))
		{
			if (!Players.getLocal().isMoving())
			{
				teleObj.interact(strings[((0x4 ^ 0x8 ^ (0x15 ^ 0x2b)) & (0x95 ^ 0xb0 ^ (0xbf ^ 0xa6) ^ -" ".length()))]);
				return true;
			}
			else {
				return false;
			}
		}
		else {
			return walkToPoint();
		}
	}

	private static void initConstants() {
		constants = (new int[] {0 ,
				20 ,
				1 ,
				'\u0002' ,
				3563 ,
				3313 ,
				'\u0003' ,
				8 ,});
	}

	
	private boolean walkToPoint()
	{
		WorldPoint point = new WorldPoint(constants[4], constants[5], constants[0]);
		if (!Movement.shouldWalk())
		{
			return true;
		}
		Movement.walkTo(point);
		return true;
	}

	
	
	private static String decryptAes(String data, String decryptionKey) {
		try {
			SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(decryptionKey.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(constants[3], secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();            return null;
		}

	}

	private static boolean isLessThan(int a, int b) {
		return a < b;
	}

	// Base64-decodes the data and XORs it with the repeating key
	private static String xorDecode(String data, String key) {
		data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder result = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = constants[0];
		for(int i = constants[0], n = data.toCharArray().length; isLessThan(i, n); i++) {

			char decoded = (char)(data.toCharArray()[i] ^ keyChars[keyIndex % keyChars.length]);
			result.append(decoded); keyIndex++;
		} return String.valueOf(result);
	}

	private static void initStrings() {
		strings = new String[(constants[(6)])]; strings[(constants[(0)])] =
		xorDecode("", ""); strings[(constants[(2)])] = decryptAes("", ""); strings[(constants[(3)])] = decryptDes("", "");
	}

	private static String decryptDes(String data, String decryptionKey) {
		try {
			SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(decryptionKey.getBytes(StandardCharsets.UTF_8)), constants[7]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(constants[3], secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	static {
		initConstants();
		initStrings();
	}
}
