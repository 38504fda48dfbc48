// Stand-in for the client's entry point: stop() ends the task manager that is running.
package gg.normetro.client;

import gg.normetro.client.plugins.fw.TaskManager;

public final class Squire
{
	private static TaskManager running;

	private Squire()
	{
	}

	public static void setRunning(TaskManager manager)
	{
		running = manager;
	}

	public static void stop()
	{
		if (running != null)
		{
			running.stop();
		}
	}
}
