package gg.normetro.barrows;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import barrows.tasks.AttackBrotherTask;
import barrows.tasks.BankingTask;
import barrows.tasks.BarrowsBrother;
import barrows.tasks.BarrowsKillTracker;
import barrows.tasks.BarrowsMonster;
import barrows.tasks.CheckStateTask;
import barrows.tasks.DigNextBrotherTask;
import barrows.tasks.ExitCryptTask;
import barrows.tasks.GearLoadoutProvider;
import barrows.tasks.GoToHouseMidTripTask;
import barrows.tasks.TeleportToBarrowsTask;
import barrows.tasks.UseImbuedHeartTask;
import barrows.tasks.WalkToChest;

import java.util.List;
import java.util.Map;

import net.runelite.api.EnumComposition;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.NPC;
import net.runelite.api.Skill;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.widgets.Widget;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.runelite.client.plugins.squire.inventory.InventorySetup;
import net.unethicalite.api.items.Inventory;

import org.junit.jupiter.api.Test;

// The rules and branches the jobs rest on.
class RulesTest extends SceneTest
{
    static ConfigStorageBox<EquipmentSetup> weapon(int id)
    {
        return new ConfigStorageBox<>(new EquipmentSetup(Map.of(EquipmentInventorySlot.WEAPON, id)));
    }

    @Test
    void killTrackerPicksMonstersByThePotentialStillNeeded()
    {
        BarrowsKillTracker tracker = plugin.getInjector().getInstance(BarrowsKillTracker.class);
        assertEquals(List.of("Bloodworm", "Skeleton", "Giant crypt rat", "Giant crypt spider"), tracker.getMonsterNames(81));
        assertEquals(6, tracker.getMonsterNames(80).size());
        assertEquals(List.of("Bloodworm", "Crypt rat", "Crypt spider"), tracker.getMonsterNames(56));
        assertEquals(List.of(), tracker.getMonsterNames(42));
    }

    @Test
    void rewardPotentialCountsTheCurrentBrotherUntilAllAreDead()
    {
        BarrowsKillTracker tracker = plugin.getInjector().getInstance(BarrowsKillTracker.class);
        set("rewardPotential", 50);
        client.getVarbits().put(463, 120);
        assertEquals(380, tracker.getRewardPotential());
        plugin.setCurrentBrother(BarrowsBrother.AHRIM);
        assertEquals(382, tracker.getRewardPotential());
        kill(BarrowsBrother.AHRIM);
        assertEquals(381, tracker.getRewardPotential());
        kill(BarrowsBrother.values());
        assertEquals(380, tracker.getRewardPotential());
        client.getVarbits().put(463, 500);
        assertTrue(plugin.isRewardPotentialReached());
    }

    @Test
    void gearIsChosenPerBrotherAndAnEmptyBoxGivesNone()
    {
        GearLoadoutProvider gear = plugin.getLoadoutProvider();
        set("ahrimGear", weapon(1));
        set("karilGear", weapon(2));
        set("mageGear", weapon(3));
        set("ahrimSpecGear", weapon(4));
        set("karilSpecGear", weapon(5));
        assertArrayEquals(new int[]{1}, gear.getGearIds(BarrowsBrother.AHRIM));
        assertArrayEquals(new int[]{2}, gear.getGearIds(BarrowsBrother.KARIL));
        assertArrayEquals(new int[]{3}, gear.getGearIds(BarrowsBrother.DHAROK));
        assertArrayEquals(new int[]{4}, gear.getSpecGearIds(BarrowsBrother.AHRIM));
        assertArrayEquals(new int[]{5}, gear.getSpecGearIds(BarrowsBrother.KARIL));
        assertArrayEquals(new int[0], gear.getSpecGearIds(BarrowsBrother.VERAC));
        assertArrayEquals(new int[0], gear.getTunnelGearIds());
    }

    @Test
    void nextBrotherLeavesTheTunnelBrotherForLast()
    {
        player.setWorldLocation(CRYPT);
        plugin.setCurrentBrother(BarrowsBrother.AHRIM);
        plugin.handleDialog();
        player.setWorldLocation(HILLS);
        assertEquals(BarrowsBrother.DHAROK, plugin.getNextBrother());
        kill(BarrowsBrother.DHAROK, BarrowsBrother.GUTHAN, BarrowsBrother.KARIL, BarrowsBrother.TORAG, BarrowsBrother.VERAC);
        assertEquals(BarrowsBrother.AHRIM, plugin.getNextBrother());
        player.setWorldLocation(TUNNELS);
        assertFalse(plugin.hasNextBrother());
        player.setWorldLocation(HILLS);
        kill(BarrowsBrother.AHRIM);
        assertFalse(plugin.hasNextBrother());
    }

    @Test
    void onlyTheFirstDigOfARunStartsANewRun()
    {
        player.setWorldLocation(CRYPT);
        plugin.setCurrentBrother(BarrowsBrother.TORAG);
        plugin.handleDialog();
        post(new ChatMessage("Your Barrows chest count is: 3."));
        kill(BarrowsBrother.AHRIM);
        plugin.onDig();
        assertFalse(plugin.isCryptSearched());
        assertTrue(plugin.hasLooted());
        assertEquals(BarrowsBrother.TORAG, plugin.getTunnelBrother());
        client.getVarbits().clear();
        plugin.onDig();
        assertFalse(plugin.hasLooted());
        assertNull(plugin.getTunnelBrother());
    }

    @Test
    void cryptTunnelsAndBarrowsAreTheirRegionAndPlane()
    {
        Object[][] places = {
            {HILLS, false, false, true},
            {CRYPT, true, false, true},
            {TUNNELS, false, true, true},
            {new WorldPoint(3557, 9703, 1), false, false, true},
            {new WorldPoint(3512, 3480, 0), false, false, false},
            {new WorldPoint(3512, 9703, 3), false, false, false},
        };
        for (Object[] place : places)
        {
            player.setWorldLocation((WorldPoint) place[0]);
            assertEquals(place[1], plugin.isInCrypt(), place[0] + " crypt");
            assertEquals(place[2], plugin.isInTunnels(), place[0] + " tunnels");
            assertEquals(place[3], plugin.isAtBarrows(), place[0] + " barrows");
        }
    }

    @Test
    void bankingCountsTheShortfallAndSkipsEmptySlots()
    {
        client.setBankOpen(true);
        plugin.setBanking(true);
        set("bankLoadout", new ConfigStorageBox<>(new BankLoadout(new InventorySetup(385, 385, -1))));
        give(385, "Shark");
        client.getBank().add(item(385, "Shark"));
        assertTrue(run(BankingTask.class));
        assertEquals(2, Inventory.getCount(385));
        plugin.setBanking(true);
        assertFalse(run(BankingTask.class));
        assertFalse(plugin.isBanking());
    }

    @Test
    void bankingStopsThePluginWhenTheLoadoutIsNotInTheBank()
    {
        player.setWorldLocation(new WorldPoint(3512, 3480, 0));
        client.setBankOpen(true);
        set("bankLoadout", new ConfigStorageBox<>(new BankLoadout(new InventorySetup(385))));
        item(385, "Shark");
        tick();
        int seen = client.getActions().size();
        client.setBankOpen(false);
        tick();
        assertEquals(seen, client.getActions().size());
    }

    @Test
    void ibanBlastAutocastIsSetUpBeforeAttacking()
    {
        player.setWorldLocation(CRYPT);
        plugin.setCurrentBrother(BarrowsBrother.AHRIM);
        attacker(BarrowsBrother.AHRIM.getName(), CRYPT);
        client.getEquipment().add(1409);
        client.getWidgets().put(38862874, new Widget(38862874));
        client.getWidgets().put(13172737, new Widget(13172737));
        assertTrue(run(AttackBrotherTask.class));
        assertEquals(List.of("Widget 38862874 1/57/-1/38862874", "Widget 13172737 1/57/47/13172737"), client.getActions());
        assertNull(player.getInteracting());
        client.getLevels().put(Skill.MAGIC, 49);
        assertTrue(run(AttackBrotherTask.class));
        assertTrue(player.getInteracting() != null);
    }

    @Test
    void specialAttackGearIsWornOnlyWhenTheBarHoldsEnough()
    {
        player.setWorldLocation(CRYPT);
        plugin.setCurrentBrother(BarrowsBrother.AHRIM);
        attacker(BarrowsBrother.AHRIM.getName(), CRYPT);
        set("specOnAhrim", true);
        set("ahrimSpecGear", weapon(11791));
        set("ahrimGear", weapon(4710));
        give(11791, "Staff of the dead");
        give(4710, "Ahrim's staff");
        client.getEnums().put(906, new EnumComposition(Map.of(11791, 500)));
        client.setSpecEnergy(49);
        run(AttackBrotherTask.class);
        assertEquals(List.of(4710), client.getEquipment());
        player.setInteracting(null);
        client.setSpecEnergy(50);
        run(AttackBrotherTask.class);
        assertTrue(client.getEquipment().contains(11791));
        run(AttackBrotherTask.class);
        assertTrue(client.isSpecEnabled());
    }

    @Test
    void midTripHouseLeavesOnlyFightsWithoutRisk() throws Exception
    {
        player.setWorldLocation(CRYPT);
        client.getBoostedLevels().put(Skill.PRAYER, 0);
        NPC brother = attacker(BarrowsBrother.AHRIM.getName(), CRYPT);
        brother.setHealthRatio(5);
        assertFalse(run(GoToHouseMidTripTask.class));
        set("neverRisk", true);
        assertTrue(run(GoToHouseMidTripTask.class));
        set("neverRisk", false);
        brother.setHealthRatio(50);
        give(2434, hidden(GoToHouseMidTripTask.class, "decodedStrings", 1) + "(4)");
        assertFalse(run(GoToHouseMidTripTask.class));
        client.getInventory().clear();
        assertTrue(run(GoToHouseMidTripTask.class));
        NPC skeleton = attacker(BarrowsMonster.SKELETON.getName(), CRYPT);
        player.setInteracting(skeleton);
        assertFalse(run(GoToHouseMidTripTask.class));
        player.setInteracting(new NPC(BarrowsBrother.DHAROK.getName(), CRYPT));
        assertTrue(run(GoToHouseMidTripTask.class));
    }

    @Test
    void midTripHouseIsVisitedBeforeTheLastBrotherWhenPrayerIsLow()
    {
        kill(BarrowsBrother.AHRIM, BarrowsBrother.DHAROK, BarrowsBrother.GUTHAN, BarrowsBrother.KARIL, BarrowsBrother.TORAG);
        client.getBoostedLevels().put(Skill.PRAYER, 46);
        assertFalse(run(GoToHouseMidTripTask.class));
        client.getBoostedLevels().put(Skill.PRAYER, 45);
        assertTrue(run(GoToHouseMidTripTask.class));
        kill(BarrowsBrother.VERAC);
        assertFalse(run(GoToHouseMidTripTask.class));
    }

    @Test
    void checkStateBanksOnAFullInventoryNoPrayerRestoreOrNoFood() throws Exception
    {
        String eat = hidden(CheckStateTask.class, "strings", 4);
        for (int i = 0; i < 27; i++)
        {
            give(385, "Shark", eat);
        }
        run(CheckStateTask.class);
        assertTrue(plugin.isBanking());

        plugin.setBanking(false);
        client.getInventory().clear();
        set("bankForFood", false);
        run(CheckStateTask.class);
        assertTrue(plugin.isBanking());

        plugin.setBanking(false);
        set("bankForFood", true);
        give(2434, "Prayer potion(4)");
        run(CheckStateTask.class);
        assertTrue(plugin.isBanking());

        plugin.setBanking(false);
        kill(BarrowsBrother.values());
        run(CheckStateTask.class);
        assertFalse(plugin.isBanking());
        assertEquals(3, plugin.getTripCount());
    }

    @Test
    void checkStateWalksToTheSafeTileAfterLootingWithoutTheHouse() throws Exception
    {
        player.setWorldLocation(TUNNELS);
        give(385, "Shark", hidden(CheckStateTask.class, "strings", 4));
        set("useHouse", false);
        assertFalse(run(CheckStateTask.class));
        post(new ChatMessage("Your Barrows chest count is: 7."));
        assertTrue(run(CheckStateTask.class));
        assertEquals(List.of("Walk to (3563, 3313, 0)"), client.getActions());
    }

    @Test
    void walkToChestWaitsWhileTheChestOrCryptIsReachableOrAFightHolds() throws Exception
    {
        WorldPoint chest = new WorldPoint(3551, 9694, 0);
        player.setWorldLocation(TUNNELS);
        object(hidden(WalkToChest.class, "objectNames", 0), chest);
        assertFalse(run(WalkToChest.class));
        client.getUnreachableTiles().add(chest);
        object(hidden(WalkToChest.class, "objectNames", 1), TUNNELS);
        assertFalse(run(WalkToChest.class));
        client.getTileObjects().remove(1);
        player.setInteracting(attacker(BarrowsMonster.SKELETON.getName(), TUNNELS));
        assertFalse(run(WalkToChest.class));
        client.getVarbits().put(463, 870);
        assertTrue(run(WalkToChest.class));
        post(new ChatMessage("Your Barrows chest count is: 8."));
        assertFalse(run(WalkToChest.class));
    }

    @Test
    void walkToChestTakesTheStairsFromAnApproachTile() throws Exception
    {
        WorldPoint approach = new WorldPoint(3565, 9709, 0);
        player.setWorldLocation(approach);
        object(hidden(WalkToChest.class, "objectNames", 0), new WorldPoint(3551, 9694, 0));
        client.getUnreachableTiles().add(new WorldPoint(3551, 9694, 0));
        String climb = hidden(WalkToChest.class, "objectNames", 2);
        object("Stairs", approach, hidden(WalkToChest.class, "objectNames", 3), climb);
        assertTrue(run(WalkToChest.class));
        assertEquals(List.of(climb + " Stairs"), client.getActions());
    }

    @Test
    void exitCryptLeavesTheTunnelBrothersCryptUntilTheOtherFiveAreDead() throws Exception
    {
        player.setWorldLocation(CRYPT);
        plugin.setCurrentBrother(BarrowsBrother.VERAC);
        plugin.handleDialog();
        object(hidden(ExitCryptTask.class, "STRINGS", 0), CRYPT, hidden(ExitCryptTask.class, "STRINGS", 1));
        kill(BarrowsBrother.AHRIM, BarrowsBrother.DHAROK, BarrowsBrother.GUTHAN, BarrowsBrother.KARIL);
        assertTrue(run(ExitCryptTask.class));
        kill(BarrowsBrother.TORAG);
        assertFalse(run(ExitCryptTask.class));
    }

    @Test
    void tasksRunByPriorityAndABlockingTaskEndsThePass() throws Exception
    {
        player.setWorldLocation(CRYPT);
        plugin.setCurrentBrother(BarrowsBrother.AHRIM);
        NPC ahrim = attacker(BarrowsBrother.AHRIM.getName(), CRYPT);
        give(20724, "Imbued heart");
        give(385, "Shark", hidden(CheckStateTask.class, "strings", 4));
        tick();
        assertTrue(client.getActions().get(0).startsWith("Pray"));
        assertEquals(2, client.getActions().size());
        assertTrue(run(UseImbuedHeartTask.class));

        client.getNpcs().remove(ahrim);
        player.setInteracting(null);
        client.getActivePrayers().clear();
        player.setWorldLocation(new WorldPoint(3512, 3480, 0));
        String name = hidden(TeleportToBarrowsTask.class, "strings", 0);
        String teleport = hidden(TeleportToBarrowsTask.class, "strings", 2);
        object(name, player.getWorldLocation(), hidden(TeleportToBarrowsTask.class, "strings", 1), teleport);
        item(952, "Spade");
        client.getTileItems().add(new TileItem(952, player.getWorldLocation()));
        client.getActions().clear();
        tick();
        assertEquals(List.of(teleport + " " + name, hidden(DigNextBrotherTask.class, "STRINGS", 0) + " Spade"), client.getActions());
        tick();
        tick();
        assertEquals(2, client.getActions().size());
        tick();
        assertEquals(4, client.getActions().size());
    }
}
