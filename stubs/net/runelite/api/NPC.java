// Stand-in for the game client's API: an NPC; interacting with it records the action and makes the player face it.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class NPC extends Actor
{
	public NPC(String name, WorldPoint worldLocation)
	{
		super(name, worldLocation);
	}

	public void interact(String action)
	{
		Client client = Static.getClient();
		client.record(action + " " + getName());
		client.getLocalPlayer().setInteracting(this);
	}
}
