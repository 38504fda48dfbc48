package barrows.tasks;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Actor;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Gear;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(name = "Attacking monster for potential", priority = 200)
public class AttackMonsterForPotionTask extends Task
{
	private final SquireBarrows barrows;
	private final GearLoadoutProvider equipment;
	private final BarrowsKillTracker monsters;
	private static String[] strings;
	private static int[] constants;

	@Inject
	public AttackMonsterForPotionTask(SquireBarrows barrows, GearLoadoutProvider equipment, BarrowsKillTracker monsters)
	{
		this.barrows = barrows;
		this.equipment = equipment;
		this.monsters = monsters;
	}

	@Override
	public boolean run()
	{
		if (barrows.hasLooted())
		{
			return false;
		}
		else if (!barrows.isInTunnels())
		{
			return false;
		}

		Actor interacting = Players.getLocal().getInteracting();
		if (interacting!=null && BarrowsBrother.isBrother(interacting))
		{
			return false;
		}

		if (barrows.isRewardPotentialReached())
		{
			return false;
		}

		int rewardPotential = monsters.getRewardPotential();
		Player local = Players.getLocal();

		List<NPC> attackingMonsters = NPCs.getAll(npc -> npc.getInteracting()==local && monsters.getMonsterNames(rewardPotential).contains(npc.getName()));
		NPC attacker = NPCs.getNearest(npc -> npc.getInteracting()==local && Reachable.isInteractable(npc));

		if (attacker!=null && attackingMonsters.contains(attacker))
		{
			if (!Gear.isEquipped(equipment.getTunnelGearIds()))
			{
				Gear.swapTo(equipment.getTunnelGearIds());
			}

			if (local.getInteracting() != attacker)
			{
				attacker.interact(strings[constants[0]]);
				sleep(constants[1]);
				return true;
			}
			else
			{
				return false;
			}
		}

		NPC monsterToAttack = NPCs.getNearest(npc -> attackingMonsters.contains(npc) && Reachable.isInteractable(npc));
		if (monsterToAttack!=null && (attacker==null || Reachable.isInteractable(attacker)))
		{
			monsterToAttack.interact(strings[constants[1]]);
			return false;
		}

		TileObject barrowsWall = TileObjects.getNearest(object -> object.getName().equals(strings[constants[5]]) && object.hasAction(strings[constants[6]],strings[constants[7]]));

		if (barrowsWall!=null && !Reachable.isInteractable(barrowsWall))
		{
			return false;
		}

		TileObject barrowsEntrance = TileObjects.getNearest(object -> object.getName().equals(strings[constants[3]]) && object.hasAction(strings[constants[4]]));

		if (barrowsEntrance==null)
		{
			return false;
		}

		barrowsEntrance.interact(strings[constants[2]]);
		sleep(constants[3]);

		return true;
	}
	private static void initConstants() {
		constants = (new int[] {0 ,
				2 ,
				1 ,
				3 ,
				4 ,
				5 ,
				6 ,
				7 ,
				8 ,});
	}

	
	
	
	private static String decryptDes(String data, String decryptionKey) {
		try {
			SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(decryptionKey.getBytes(StandardCharsets.UTF_8)), constants[8]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(constants[1], secretKey);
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

	
	
	
	private static String decryptAes(String data, String decryptionKey) {
		try {
			SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(decryptionKey.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(constants[1], secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();            return null;
		}

	}

	private static void initStrings() {
		strings = new String[(constants[(8)])]; strings[(constants[(0)])] =
		decryptAes("", ""); strings[(constants[(2)])] = decryptAes("", ""); strings[(constants[(1)])] = decryptAes("", ""); strings[(constants[(3)])] = decryptDes("", ""); strings[(constants[(4)])] = decryptDes("", ""); strings[(constants[(5)])] = decryptDes("", ""); strings[(constants[(6)])] = decryptDes("", ""); strings[(constants[(7)])] = decryptDes("", "");
	}
}
