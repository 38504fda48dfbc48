// Stand-in for the client's event bus: delivers a posted event to the @Subscribe methods that take its type.
// A subscriber that throws is reported and the others still get the event, as in the client.
package net.runelite.client.eventbus;

import com.google.inject.Singleton;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@Singleton
public class EventBus
{
	private final List<Object> subscribers = new ArrayList<>();

	public void register(Object subscriber)
	{
		subscribers.add(subscriber);
	}

	public void unregister(Object subscriber)
	{
		subscribers.remove(subscriber);
	}

	public void post(Object event)
	{
		for (Object subscriber : new ArrayList<>(subscribers))
		{
			// Only the subscriber's own class is scanned, while RuneLite's bus also finds
			// inherited @Subscribe methods.
			for (Method method : subscriber.getClass().getDeclaredMethods())
			{
				if (method.isAnnotationPresent(Subscribe.class) && method.getParameterTypes()[0].isInstance(event))
				{
					try
					{
						method.setAccessible(true);
						method.invoke(subscriber, event);
					}
					catch (InvocationTargetException | IllegalAccessException e)
					{
						e.printStackTrace();
					}
				}
			}
		}
	}
}
