// Stand-in for the client's task framework: one step of a plug-in, run once a pass.
package gg.normetro.client.plugins.fw;

public abstract class Task
{
	private int sleepTicks;

	public abstract boolean run();

	// the manager skips the next ticks passes
	protected void sleep(int ticks)
	{
		sleepTicks = ticks;
	}

	int takeSleep()
	{
		int ticks = sleepTicks;
		sleepTicks = 0;
		return ticks;
	}

	TaskDesc getDesc()
	{
		return getClass().getAnnotation(TaskDesc.class);
	}
}
