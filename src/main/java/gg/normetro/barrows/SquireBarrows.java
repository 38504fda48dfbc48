package gg.normetro.barrows;

import barrows.tasks.AttackBrotherTask;
import barrows.tasks.AttackMonsterForPotionTask;
import barrows.tasks.BankingTask;
import barrows.tasks.BarrowsBrother;
import barrows.tasks.BarrowsKillTracker;
import barrows.tasks.CheckStateTask;
import barrows.tasks.DigNextBrotherTask;
import barrows.tasks.DrinkFromPoolTask;
import barrows.tasks.EatFoodTask;
import barrows.tasks.ExitCryptTask;
import barrows.tasks.GearLoadoutProvider;
import barrows.tasks.GoToHouseMidTripTask;
import barrows.tasks.GoToHouseTask;
import barrows.tasks.OpenChestTask;
import barrows.tasks.OpenSarcophagusTask;
import barrows.tasks.PrayerFlickTask;
import barrows.tasks.RestorePrayerTask;
import barrows.tasks.TeleportToBarrowsTask;
import barrows.tasks.UseImbuedHeartTask;
import barrows.tasks.WalkToBankTask;
import barrows.tasks.WalkToChest;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.barrows.overlay.BarrowsInfoBox;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskManager;

import java.time.Instant;
import java.util.List;

import net.runelite.api.Actor;
import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.ui.overlay.OverlayManager;

public class SquireBarrows extends Plugin
{
    private static final int BARROWS_REGION = 14131;
    private static final int UNDERGROUND_REGION = 14231;
    private static final int CRYPT_PLANE = 3;

    // TeleportToBarrowsTask comes before DigNextBrotherTask, which has the same priority
    private static final List<Class<? extends Task>> TASKS = List.of(
            PrayerFlickTask.class, CheckStateTask.class, WalkToBankTask.class, BankingTask.class,
            EatFoodTask.class, RestorePrayerTask.class, AttackBrotherTask.class, UseImbuedHeartTask.class,
            GoToHouseMidTripTask.class, DrinkFromPoolTask.class, OpenSarcophagusTask.class,
            AttackMonsterForPotionTask.class, OpenChestTask.class, ExitCryptTask.class,
            TeleportToBarrowsTask.class, DigNextBrotherTask.class, GoToHouseTask.class, WalkToChest.class);

    @Inject
    private Client client;

    @Inject
    private SquireBarrowsConfig config;

    @Inject
    private OverlayManager overlayManager;

    @Inject
    private GearLoadoutProvider loadoutProvider;

    @Inject
    private BarrowsKillTracker killTracker;

    private TaskManager manager;
    private BarrowsInfoBox infoBox;
    private Instant started;
    private int runCount;
    private int tripCount;
    private boolean banking;
    private boolean looted;
    private boolean cryptSearched;
    private boolean shouldGoToHouse;
    private BarrowsBrother currentBrother;
    private BarrowsBrother tunnelBrother;
    private NPC target;

    @Provides
    SquireBarrowsConfig provideConfig(ConfigManager configManager)
    {
        return configManager.getConfig(SquireBarrowsConfig.class);
    }

    @Override
    protected void startUp()
    {
        started = Instant.now();
        manager = new TaskManager();
        for (Class<? extends Task> task : TASKS)
        {
            manager.addTask(injector.getInstance(task));
        }
        infoBox = injector.getInstance(BarrowsInfoBox.class);
        overlayManager.add(infoBox);
    }

    @Override
    protected void shutDown()
    {
        overlayManager.remove(infoBox);
    }

    @Subscribe
    public void onGameTick(GameTick event)
    {
        manager.runTasks();
    }

    @Subscribe
    public void onChatMessage(ChatMessage event)
    {
        if (event.getMessage().startsWith("Your Barrows chest count is"))
        {
            looted = true;
            runCount++;
        }
    }

    public TaskManager getManager()
    {
        return manager;
    }

    public Instant getStarted()
    {
        return started;
    }

    public int getRunCount()
    {
        return runCount;
    }

    public int getTripCount()
    {
        return tripCount;
    }

    public boolean isPaintDisabled()
    {
        return config.disablePaint();
    }

    public GearLoadoutProvider getLoadoutProvider()
    {
        return loadoutProvider;
    }

    public boolean isBanking()
    {
        return banking;
    }

    // a trip ends when banking starts
    public void setBanking(boolean banking)
    {
        if (banking && !this.banking)
        {
            tripCount++;
        }
        this.banking = banking;
    }

    public BarrowsBrother getCurrentBrother()
    {
        return currentBrother;
    }

    public void setCurrentBrother(BarrowsBrother currentBrother)
    {
        this.currentBrother = currentBrother;
    }

    public BarrowsBrother getTunnelBrother()
    {
        return tunnelBrother;
    }

    public boolean isKilled(BarrowsBrother brother)
    {
        return brother.getKillCount() > 0;
    }

    public boolean isBrotherKilled()
    {
        return currentBrother != null && isKilled(currentBrother);
    }

    public int getBrothersKilled()
    {
        int killed = 0;
        for (BarrowsBrother brother : BarrowsBrother.values())
        {
            if (isKilled(brother))
            {
                killed++;
            }
        }
        return killed;
    }

    public boolean isInCrypt()
    {
        WorldPoint location = client.getLocalPlayer().getWorldLocation();
        return location.getRegionID() == UNDERGROUND_REGION && location.getPlane() == CRYPT_PLANE;
    }

    public boolean isInTunnels()
    {
        WorldPoint location = client.getLocalPlayer().getWorldLocation();
        return location.getRegionID() == UNDERGROUND_REGION && location.getPlane() == 0;
    }

    // at the barrows: on the hills or below them
    public boolean isAtBarrows()
    {
        int region = client.getLocalPlayer().getWorldLocation().getRegionID();
        return region == BARROWS_REGION || region == UNDERGROUND_REGION;
    }

    public boolean hasNextBrother()
    {
        return getNextBrother() != null;
    }

    // the first brother not killed; the tunnel brother is left for last
    public BarrowsBrother getNextBrother()
    {
        if (isInTunnels())
        {
            return null;
        }
        for (BarrowsBrother brother : BarrowsBrother.values())
        {
            if (brother != tunnelBrother && !isKilled(brother))
            {
                return brother;
            }
        }
        return tunnelBrother != null && !isKilled(tunnelBrother) ? tunnelBrother : null;
    }

    // a new crypt; the first dig of a run starts a new run
    public void onDig()
    {
        cryptSearched = false;
        target = null;
        if (getBrothersKilled() == 0)
        {
            looted = false;
            tunnelBrother = null;
        }
    }

    public void setTarget(NPC target)
    {
        this.target = target;
        cryptSearched = true;
    }

    // a dialog in a crypt asks whether to enter the tunnel below its sarcophagus
    public void handleDialog()
    {
        if (isInCrypt())
        {
            tunnelBrother = currentBrother;
            cryptSearched = true;
        }
    }

    public boolean isCryptSearched()
    {
        return cryptSearched;
    }

    public boolean hasLooted()
    {
        return looted;
    }

    // the reward potential is reached
    public boolean isRewardPotentialReached()
    {
        return killTracker.getRewardPotential() <= 0;
    }

    public boolean isBusy()
    {
        Player local = client.getLocalPlayer();
        return local.isMoving() || local.getInteracting() != null;
    }

    public boolean canEat()
    {
        return isAtBarrows();
    }

    public boolean canContinueWithoutFood()
    {
        return getBrothersKilled() == BarrowsBrother.values().length || looted;
    }

    public boolean shouldWalkToSafeTile()
    {
        return looted && isInTunnels();
    }

    public boolean shouldSkipWalking()
    {
        return looted;
    }

    public boolean canWalkToChest()
    {
        return isInTunnels();
    }

    public boolean isInteractionBlocking()
    {
        Actor interacting = client.getLocalPlayer().getInteracting();
        return interacting instanceof NPC && !interacting.isDead();
    }

    public boolean canLeaveInteraction()
    {
        return isRewardPotentialReached();
    }

    public void setShouldGoToHouse(boolean shouldGoToHouse)
    {
        this.shouldGoToHouse = shouldGoToHouse;
    }
}
