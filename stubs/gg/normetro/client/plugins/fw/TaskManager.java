// Stand-in for the client's task framework: runs its tasks by priority, one pass a game tick.
package gg.normetro.client.plugins.fw;

import gg.normetro.client.Squire;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class TaskManager
{
	private final List<Task> tasks = new ArrayList<>();
	private String currentTask;
	private int skipPasses;
	private boolean stopped;

	public TaskManager()
	{
		Squire.setRunning(this);
	}

	// highest priority first; equal priorities keep the order they were added in
	public void addTask(Task task)
	{
		tasks.add(task);
		tasks.sort(Comparator.comparingInt((Task t) -> t.getDesc().priority()).reversed());
	}

	public void runTasks()
	{
		if (stopped)
		{
			return;
		}
		if (skipPasses > 0)
		{
			skipPasses--;
			return;
		}
		for (Task task : tasks)
		{
			boolean acted = task.run();
			skipPasses += task.takeSleep();
			if (acted)
			{
				currentTask = task.getDesc().name();
				if (task.getDesc().blocking())
				{
					return;
				}
			}
		}
	}

	public String getCurrentTask()
	{
		return currentTask;
	}

	public void stop()
	{
		stopped = true;
	}
}
