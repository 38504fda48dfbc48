// Stand-in for the client's config API: a stored choice of one saved setup, read as its type.
package net.runelite.client.config;

public class ConfigStorageBox<T>
{
	private final T selected;

	public ConfigStorageBox(T selected)
	{
		this.selected = selected;
	}

	public T selected(Class<T> type)
	{
		return type.cast(selected);
	}
}
