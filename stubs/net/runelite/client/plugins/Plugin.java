// Stand-in for the client's plug-in base: a Guice module the client installs, started and stopped by the PluginManager.
package net.runelite.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Injector;
import com.google.inject.Module;

public abstract class Plugin implements Module
{
	protected Injector injector;

	@Override
	public void configure(Binder binder)
	{
	}

	protected void startUp() throws Exception
	{
	}

	protected void shutDown() throws Exception
	{
	}

	public Injector getInjector()
	{
		return injector;
	}
}
