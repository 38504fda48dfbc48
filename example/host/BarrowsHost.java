// The host's part, as the client does it: makes the stand-in client, loads the plug-in through the
// client's plug-in loading, sets a small scene on the barrows hills and posts game ticks on it.
package host;

import barrows.tasks.CheckStateTask;
import barrows.tasks.EatFoodTask;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.barrows.SquireBarrows;

import java.lang.reflect.Field;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.ItemComposition;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginManager;
import net.unethicalite.client.Static;

public final class BarrowsHost
{
	private static final int TICKS = 8;

	private BarrowsHost()
	{
	}

	public static SquireBarrows load(Client client) throws Exception
	{
		Static.setClient(client);
		final Injector injector = Guice.createInjector(binder -> binder.bind(Client.class).toInstance(client));
		return injector.getInstance(PluginManager.class).startPlugin(SquireBarrows.class);
	}

	// an entry of a class's own string array, whatever it holds
	public static String hidden(Class<?> type, String field, int index) throws ReflectiveOperationException
	{
		final Field strings = type.getDeclaredField(field);
		strings.setAccessible(true);
		return ((String[]) strings.get(null))[index];
	}

	public static void main(String[] args) throws Exception
	{
		final Client client = new Client();
		final Player player = new Player("Squire", new WorldPoint(3565, 3289, 0));
		client.setLocalPlayer(player);
		client.getLevels().put(Skill.HITPOINTS, 99);
		client.getLevels().put(Skill.PRAYER, 70);
		client.getLevels().put(Skill.MAGIC, 94);
		client.setRunEnergy(100);
		client.getItemDefinitions().put(952, new ItemComposition("Spade"));
		client.getItemDefinitions().put(385, new ItemComposition("Shark",
			hidden(CheckStateTask.class, "strings", 4), hidden(EatFoodTask.class, "messages", 1)));
		client.getItemDefinitions().put(2434, new ItemComposition("Prayer potion(4)"));
		for (int id : new int[]{952, 385, 2434})
		{
			client.getInventory().add(new Item(id));
		}

		final SquireBarrows plugin = load(client);
		final EventBus eventBus = plugin.getInjector().getInstance(EventBus.class);
		for (int tick = 1; tick <= TICKS; tick++)
		{
			final int seen = client.getActions().size();
			if (tick == 3)
			{
				// the dig has taken the player down into Ahrim's crypt, where he rises
				player.setWorldLocation(new WorldPoint(3557, 9703, 3));
				final NPC ahrim = new NPC("Ahrim the Blighted", new WorldPoint(3556, 9701, 3));
				ahrim.setInteracting(player);
				client.getNpcs().add(ahrim);
			}
			eventBus.post(new GameTick());
			final List<String> actions = client.getActions().subList(seen, client.getActions().size());
			System.out.println("tick " + tick + ": task " + plugin.getManager().getCurrentTask() + ", actions " + actions);
		}
	}
}
