// Stand-in for the client's plug-in loading: the plug-in is made, bound to itself and installed as a module
// in a child injector that injects its members, then started and registered on the event bus.
package net.runelite.client.plugins;

import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.Singleton;

import net.runelite.client.eventbus.EventBus;

@Singleton
public class PluginManager
{
	private final Injector injector;
	private final EventBus eventBus;

	@Inject
	public PluginManager(Injector injector, EventBus eventBus)
	{
		this.injector = injector;
		this.eventBus = eventBus;
	}

	public <T extends Plugin> T startPlugin(Class<T> type) throws Exception
	{
		final T plugin = type.getDeclaredConstructor().newInstance();
		plugin.injector = injector.createChildInjector(binder ->
		{
			binder.bind(type).toInstance(plugin);
			binder.install(plugin);
		});
		plugin.startUp();
		eventBus.register(plugin);
		return plugin;
	}

	public void stopPlugin(Plugin plugin) throws Exception
	{
		eventBus.unregister(plugin);
		plugin.shutDown();
	}
}
