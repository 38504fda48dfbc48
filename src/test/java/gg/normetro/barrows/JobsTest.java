package gg.normetro.barrows;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import barrows.tasks.AttackBrotherTask;
import barrows.tasks.AttackMonsterForPotionTask;
import barrows.tasks.BarrowsBrother;
import barrows.tasks.BarrowsMonster;
import barrows.tasks.CheckStateTask;
import barrows.tasks.DigNextBrotherTask;
import barrows.tasks.EatFoodTask;
import barrows.tasks.ExitCryptTask;
import barrows.tasks.OpenChestTask;
import barrows.tasks.OpenSarcophagusTask;
import barrows.tasks.PrayerFlickTask;
import barrows.tasks.RestorePrayerTask;
import barrows.tasks.TeleportToBarrowsTask;
import barrows.tasks.UseImbuedHeartTask;
import barrows.tasks.WalkToChest;

import gg.normetro.barrows.overlay.BarrowsInfoBox;

import java.util.List;
import java.util.Set;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.PluginManager;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.inventory.InventorySetup;
import net.runelite.client.ui.overlay.OverlayManager;

import org.junit.jupiter.api.Test;

// One test a job, each through the loaded plug-in and a game tick.
class JobsTest extends SceneTest
{
    static final WorldPoint CANIFIS_BANK = new WorldPoint(3512, 3480, 0);
    static final WorldPoint CHEST = new WorldPoint(3551, 9694, 0);

    List<String> actions()
    {
        return client.getActions();
    }

    @Test
    void loadsTasksAndInfoBoxAndRunsOnePassATick() throws Exception
    {
        List<?> overlays = plugin.getInjector().getInstance(OverlayManager.class).getOverlays();
        assertInstanceOf(BarrowsInfoBox.class, overlays.get(0));
        give(952, "Spade");
        tick();
        assertEquals("Digging next brother", plugin.getManager().getCurrentTask());
        plugin.getInjector().getInstance(PluginManager.class).stopPlugin(plugin);
        assertTrue(overlays.isEmpty());
    }

    @Test
    void praysAgainstTheNpcFoughtAndStopsAfter() throws Exception
    {
        player.setWorldLocation(CRYPT);
        plugin.setCurrentBrother(BarrowsBrother.AHRIM);
        NPC ahrim = attacker(hidden(PrayerFlickTask.class, "nameFragments", 1), CRYPT);
        set("ahrimOffensive", OffensivePrayer.AUGURY);
        tick();
        assertEquals(Set.of(Prayer.AUGURY, Prayer.PROTECT_FROM_MAGIC), client.getActivePrayers());
        client.getNpcs().remove(ahrim);
        tick();
        assertTrue(client.getActivePrayers().isEmpty());
    }

    @Test
    void dropsItem9085()
    {
        give(9085, "Strange item");
        tick();
        assertTrue(client.getInventory().isEmpty());
        assertTrue(actions().contains("Drop Strange item"));
    }

    @Test
    void walksToTheNearestBankOnceBankingIsNeeded()
    {
        tick();
        assertTrue(plugin.isBanking());
        assertEquals(1, plugin.getTripCount());
        assertTrue(actions().contains("Walk to " + CANIFIS_BANK));
    }

    @Test
    void withdrawsTheSelectedLoadoutAtTheBank()
    {
        player.setWorldLocation(CANIFIS_BANK);
        client.setBankOpen(true);
        client.getBank().addAll(List.of(item(385, "Shark"), item(2434, "Prayer potion(4)")));
        set("bankLoadout", new ConfigStorageBox<>(new BankLoadout(new InventorySetup(385, 2434, -1))));
        plugin.setBanking(true);
        tick();
        assertEquals(List.of(385, 2434), client.getInventory().stream().map(Item::getId).toList());
        assertFalse(plugin.isBanking());
    }

    @Test
    void eatsAtOrUnderTheConfiguredHp() throws Exception
    {
        String eat = hidden(EatFoodTask.class, "messages", 0) + " Shark";
        set("eatAtHp", 40);
        client.getBoostedLevels().put(Skill.HITPOINTS, 41);
        give(385, "Shark", hidden(EatFoodTask.class, "messages", 1));
        tick();
        assertFalse(actions().contains(eat));
        client.getBoostedLevels().put(Skill.HITPOINTS, 40);
        tick();
        assertTrue(actions().contains(eat));
    }

    // Past these guards the task's name match on its hidden strings throws for an item with the drink action.
    @Test
    void restoresPrayerOnlyInTheCryptWithNoPointsLeft() throws Exception
    {
        give(2434, "Prayer potion(4)", hidden(RestorePrayerTask.class, "strings", 1));
        client.getBoostedLevels().put(Skill.PRAYER, 0);
        assertFalse(run(RestorePrayerTask.class));
        player.setWorldLocation(CRYPT);
        client.getBoostedLevels().put(Skill.PRAYER, 1);
        assertFalse(run(RestorePrayerTask.class));
        assertTrue(actions().isEmpty());
    }

    @Test
    void attacksTheCurrentBrotherInHisCrypt() throws Exception
    {
        player.setWorldLocation(CRYPT);
        plugin.setCurrentBrother(BarrowsBrother.AHRIM);
        NPC ahrim = attacker(BarrowsBrother.AHRIM.getName(), CRYPT);
        tick();
        assertSame(ahrim, player.getInteracting());
        assertTrue(actions().contains(hidden(AttackBrotherTask.class, "strings", 3) + " " + ahrim.getName()));
        assertTrue(plugin.isCryptSearched());
    }

    @Test
    void usesTheHeartOnceItsCooldownIsOver() throws Exception
    {
        String use = hidden(UseImbuedHeartTask.class, "decodedStrings", 0) + " Imbued heart";
        player.setWorldLocation(CRYPT);
        plugin.setCurrentBrother(BarrowsBrother.AHRIM);
        give(20724, "Imbued heart");
        client.getVarbits().put(5361, 3);
        tick();
        assertFalse(actions().contains(use));
        client.getVarbits().put(5361, 0);
        tick();
        assertTrue(actions().contains(use));
    }

    @Test
    void goesToTheHouseWhenPrayerRunsOutMidTrip()
    {
        give(8013, "Teleport to house");
        client.getBoostedLevels().put(Skill.PRAYER, 0);
        tick();
        assertTrue(client.isInHouse());
        assertEquals("Going to house (mid trip)", plugin.getManager().getCurrentTask());
    }

    @Test
    void drinksFromThePoolInTheHouse()
    {
        client.setInHouse(true);
        client.setInInstancedRegion(true);
        client.getBoostedLevels().put(Skill.PRAYER, 0);
        tick();
        assertTrue(actions().contains("Drink from pool"));
        assertEquals(70, client.getBoostedLevels().get(Skill.PRAYER));
    }

    @Test
    void goesToTheHouseAfterLootingTheChest()
    {
        player.setWorldLocation(TUNNELS);
        kill(BarrowsBrother.values());
        give(8013, "Teleport to house");
        post(new ChatMessage("Your Barrows chest count is: 12."));
        tick();
        assertEquals(1, plugin.getRunCount());
        assertTrue(client.isInHouse());
    }

    @Test
    void teleportsToTheBarrowsFromAway() throws Exception
    {
        player.setWorldLocation(CANIFIS_BANK);
        give(385, "Shark", hidden(CheckStateTask.class, "strings", 4));
        String name = hidden(TeleportToBarrowsTask.class, "strings", 0);
        String action = hidden(TeleportToBarrowsTask.class, "strings", 2);
        object(name, CANIFIS_BANK, hidden(TeleportToBarrowsTask.class, "strings", 1), action);
        tick();
        assertTrue(actions().contains(action + " " + name));
    }

    @Test
    void digsTheNextBrothersMound() throws Exception
    {
        give(952, "Spade");
        player.setInteracting(new NPC(BarrowsMonster.BLOODWORM.getName(), HILLS));
        tick();
        assertNull(plugin.getCurrentBrother());
        player.setInteracting(null);
        tick();
        assertEquals(BarrowsBrother.AHRIM, plugin.getCurrentBrother());
        assertTrue(actions().contains(hidden(DigNextBrotherTask.class, "STRINGS", 2) + " Spade"));
    }

    @Test
    void searchesTheSarcophagusAndEntersTheTunnelThroughTheDialog() throws Exception
    {
        player.setWorldLocation(CRYPT);
        plugin.setCurrentBrother(BarrowsBrother.VERAC);
        String name = hidden(OpenSarcophagusTask.class, "STRINGS", 0);
        String search = hidden(OpenSarcophagusTask.class, "STRINGS", 1);
        object(name, CRYPT, search);
        tick();
        assertTrue(actions().contains(search + " " + name));
        kill(BarrowsBrother.AHRIM, BarrowsBrother.DHAROK, BarrowsBrother.GUTHAN, BarrowsBrother.KARIL, BarrowsBrother.TORAG);
        client.setDialogOpen(true);
        tick();
        assertEquals(BarrowsBrother.VERAC, plugin.getTunnelBrother());
        assertTrue(actions().contains("Dialog [PLAIN_CONTINUE, CHAT_OPTION_ONE]"));
    }

    @Test
    void exitsTheCryptOnceItsBrotherIsDead() throws Exception
    {
        player.setWorldLocation(CRYPT);
        plugin.setCurrentBrother(BarrowsBrother.AHRIM);
        plugin.setTarget(new NPC(BarrowsBrother.AHRIM.getName(), CRYPT));
        String name = hidden(ExitCryptTask.class, "STRINGS", 0);
        String climb = hidden(ExitCryptTask.class, "STRINGS", 1);
        object(name, CRYPT, climb);
        tick();
        assertFalse(actions().contains(climb + " " + name));
        kill(BarrowsBrother.AHRIM);
        tick();
        assertTrue(actions().contains(climb + " " + name));
    }

    @Test
    void attacksTunnelMonstersForRewardPotential() throws Exception
    {
        player.setWorldLocation(TUNNELS);
        NPC skeleton = attacker(BarrowsMonster.SKELETON.getName(), TUNNELS);
        tick();
        assertSame(skeleton, player.getInteracting());
        assertTrue(actions().contains(hidden(AttackMonsterForPotionTask.class, "strings", 0) + " " + skeleton.getName()));
    }

    @Test
    void walksThroughTheTunnelsToTheChest() throws Exception
    {
        player.setWorldLocation(TUNNELS);
        object(hidden(WalkToChest.class, "objectNames", 0), CHEST);
        client.getUnreachableTiles().add(CHEST);
        tick();
        assertTrue(actions().contains("Walk along 24 tiles to " + CHEST));
    }

    @Test
    void opensTheChest() throws Exception
    {
        player.setWorldLocation(new WorldPoint(3552, 9695, 0));
        String name = hidden(OpenChestTask.class, "strings", 0);
        String open = hidden(OpenChestTask.class, "strings", 2);
        object(name, CHEST, hidden(OpenChestTask.class, "strings", 1), open);
        tick();
        assertTrue(actions().contains(open + " " + name));
    }

    // Drawing the box throws past the paint switch: its format patterns are hidden strings.
    @Test
    void infoBoxCountsPerHourAndHidesWhenPaintIsDisabled()
    {
        BarrowsInfoBox box = (BarrowsInfoBox) plugin.getInjector().getInstance(OverlayManager.class).getOverlays().get(0);
        assertEquals(0, box.hourlyCount(0));
        assertTrue(box.hourlyCount(1) >= 1);
        set("disablePaint", true);
        assertNull(box.render(null));
    }
}
