// Stand-in for the client's config manager: a config interface is served by a proxy that gives the value
// set for a key, or the interface's default.
package net.runelite.client.config;

import com.google.inject.Singleton;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

@Singleton
public class ConfigManager
{
	private final Map<String, Object> values = new HashMap<>();

	public void setConfiguration(String group, String key, Object value)
	{
		values.put(group + "." + key, value);
	}

	@SuppressWarnings("unchecked")
	public <T> T getConfig(Class<T> type)
	{
		final String group = type.getAnnotation(ConfigGroup.class).value();
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) ->
		{
			final String key = group + "." + method.getAnnotation(ConfigItem.class).keyName();
			// Values come back exactly as stored, while RuneLite stores strings and converts them
			// back.
			return values.containsKey(key) ? values.get(key) : InvocationHandler.invokeDefault(proxy, method, args);
		});
	}
}
