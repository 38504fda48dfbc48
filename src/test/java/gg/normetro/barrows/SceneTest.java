/*
 * Each test gets a fresh Client whose local player stands at HILLS with base levels set, and then
 * gets the plug-in through BarrowsHost. The helpers reach the plug-in only through its injector:
 * events go onto its EventBus, a tick is a posted GameTick, a task is fetched and run once on its
 * own, and settings are written under the squirebarrows group. The other helpers fill the client's
 * lists and maps for the plug-in to read.
 */
package gg.normetro.barrows;

import barrows.tasks.BarrowsBrother;

import gg.normetro.client.plugins.fw.Task;

import host.BarrowsHost;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.ItemComposition;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;

import org.junit.jupiter.api.BeforeEach;

// The plug-in loaded as the example host loads it, on a scene set in the stand-in's game state.
abstract class SceneTest
{
    static final WorldPoint HILLS = new WorldPoint(3565, 3289, 0);
    static final WorldPoint CRYPT = new WorldPoint(3557, 9703, 3);
    /**
     * CRYPT is on plane 3 and the other two points are on plane 0, so WorldPoint.distanceTo from
     * CRYPT to either of them gives Integer.MAX_VALUE.
     */
    static final WorldPoint TUNNELS = new WorldPoint(3530, 9670, 0);

    final Client client = new Client();
    final Player player = new Player("Squire", HILLS);
    SquireBarrows plugin;

    @BeforeEach
    void load() throws Exception
    {
        client.setLocalPlayer(player);
        client.getLevels().put(Skill.HITPOINTS, 99);
        client.getLevels().put(Skill.PRAYER, 70);
        client.getLevels().put(Skill.MAGIC, 94);
        plugin = BarrowsHost.load(client);
    }

    void post(Object event)
    {
        plugin.getInjector().getInstance(EventBus.class).post(event);
    }

    void tick()
    {
        post(new GameTick());
    }

    boolean run(Class<? extends Task> task)
    {
        // The task's run() is called directly, so TaskManager's priority order, its sleep skips
        // and blocking are not involved; the result says whether the task acted.
        return plugin.getInjector().getInstance(task).run();
    }

    void set(String key, Object value)
    {
        plugin.getInjector().getInstance(ConfigManager.class).setConfiguration("squirebarrows", key, value);
    }

    static String hidden(Class<?> type, String field, int index) throws ReflectiveOperationException
    {
        return BarrowsHost.hidden(type, field, index);
    }

    Item item(int id, String name, String... actions)
    {
        client.getItemDefinitions().put(id, new ItemComposition(name, actions));
        return new Item(id);
    }

    Item give(int id, String name, String... actions)
    {
        Item item = item(id, name, actions);
        client.getInventory().add(item);
        return item;
    }

    NPC attacker(String name, WorldPoint at)
    {
        NPC npc = new NPC(name, at);
        npc.setInteracting(player);
        client.getNpcs().add(npc);
        return npc;
    }

    TileObject object(String name, WorldPoint at, String... actions)
    {
        TileObject object = new TileObject(name, at, actions);
        client.getTileObjects().add(object);
        return object;
    }

    void kill(BarrowsBrother... brothers)
    {
        for (BarrowsBrother brother : brothers)
        {
            // The varbit for each brother is 457 plus its enum ordinal, so the third constant sets
            // varbit 459 to 1, and reordering BarrowsBrother changes which varbit is set.
            client.getVarbits().put(457 + brother.ordinal(), 1);
        }
    }
}
