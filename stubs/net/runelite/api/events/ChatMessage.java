// Stand-in for the game client's API: a message in the chat box.
package net.runelite.api.events;

public class ChatMessage
{
	private final String message;

	public ChatMessage(String message)
	{
		this.message = message;
	}

	public String getMessage()
	{
		return message;
	}
}
