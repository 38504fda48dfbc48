// Stand-in for the game client's API: equipment slots.
package net.runelite.api;

public enum EquipmentInventorySlot
{
	WEAPON
}
