// Stand-in for the game client: one in-memory game state that scenes set up and that interactions record.
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;

/**
 * In this stub Client is a class of plain mutable fields that tests fill in, unlike RuneLite,
 * where Client is an interface backed by the running game.
 */
public class Client
{
	/**
	 * The state starts as LOGGED_IN with no login step here, while the game client reaches
	 * LOGGED_IN only after logging in.
	 */
	private GameState gameState = GameState.LOGGED_IN;
	private boolean inInstancedRegion;
	private boolean inCutscene;
	private Player localPlayer;
	private final List<NPC> npcs = new ArrayList<>();
	private final List<TileObject> tileObjects = new ArrayList<>();
	private final List<TileItem> tileItems = new ArrayList<>();
	private final List<Item> inventory = new ArrayList<>();
	private final List<Item> bank = new ArrayList<>();
	private final List<Integer> equipment = new ArrayList<>();
	private boolean bankOpen;
	private final Map<Integer, ItemComposition> itemDefinitions = new HashMap<>();
	private final Map<Integer, Integer> varbits = new HashMap<>();
	private final Map<Skill, Integer> levels = new EnumMap<>(Skill.class);
	private final Map<Skill, Integer> boostedLevels = new EnumMap<>(Skill.class);
	private final Set<Prayer> activePrayers = EnumSet.noneOf(Prayer.class);
	private boolean dialogOpen;
	private boolean inHouse;
	private final Map<Integer, Widget> widgets = new HashMap<>();
	private final Map<Integer, EnumComposition> enums = new HashMap<>();
	private int specEnergy;
	private boolean specEnabled;
	private boolean runEnabled;
	private int runEnergy;
	// tiles that cannot be walked on, and tiles that cannot be reached from where the player stands
	private final Set<WorldPoint> blockedTiles = new HashSet<>();
	private final Set<WorldPoint> unreachableTiles = new HashSet<>();
	private final List<String> actions = new ArrayList<>();

	/**
	 * An interaction here only appends its action and target name as text, such as "Attack"
	 * followed by the name, where the game client sends the action to the game.
	 */
	public void record(String action)
	{
		actions.add(action);
	}

	public List<String> getActions()
	{
		return actions;
	}

	public GameState getGameState()
	{
		return gameState;
	}

	public void setGameState(GameState gameState)
	{
		this.gameState = gameState;
	}

	public boolean isInInstancedRegion()
	{
		return inInstancedRegion;
	}

	public void setInInstancedRegion(boolean inInstancedRegion)
	{
		this.inInstancedRegion = inInstancedRegion;
	}

	public boolean isInCutscene()
	{
		return inCutscene;
	}

	public Player getLocalPlayer()
	{
		return localPlayer;
	}

	public void setLocalPlayer(Player localPlayer)
	{
		this.localPlayer = localPlayer;
	}

	public List<NPC> getNpcs()
	{
		return npcs;
	}

	public List<TileObject> getTileObjects()
	{
		return tileObjects;
	}

	public List<TileItem> getTileItems()
	{
		return tileItems;
	}

	public List<Item> getInventory()
	{
		return inventory;
	}

	public List<Item> getBank()
	{
		return bank;
	}

	public List<Integer> getEquipment()
	{
		return equipment;
	}

	public boolean isBankOpen()
	{
		return bankOpen;
	}

	public void setBankOpen(boolean bankOpen)
	{
		this.bankOpen = bankOpen;
	}

	public ItemComposition getItemDefinition(int id)
	{
		return itemDefinitions.get(id);
	}

	public Map<Integer, ItemComposition> getItemDefinitions()
	{
		return itemDefinitions;
	}

	/**
	 * Varbits here are a plain map, and an id that was never put gives null, while RuneLite reads
	 * varbits through getVarbitValue, which returns an int.
	 */
	public Map<Integer, Integer> getVarbits()
	{
		return varbits;
	}

	public Map<Skill, Integer> getLevels()
	{
		return levels;
	}

	public Map<Skill, Integer> getBoostedLevels()
	{
		return boostedLevels;
	}

	public Set<Prayer> getActivePrayers()
	{
		return activePrayers;
	}

	public boolean isDialogOpen()
	{
		return dialogOpen;
	}

	public void setDialogOpen(boolean dialogOpen)
	{
		this.dialogOpen = dialogOpen;
	}

	public boolean isInHouse()
	{
		return inHouse;
	}

	public void setInHouse(boolean inHouse)
	{
		this.inHouse = inHouse;
	}

	public Widget getWidget(int id)
	{
		return widgets.get(id);
	}

	public Map<Integer, Widget> getWidgets()
	{
		return widgets;
	}

	public EnumComposition getEnum(int id)
	{
		return enums.get(id);
	}

	public Map<Integer, EnumComposition> getEnums()
	{
		return enums;
	}

	public int getSpecEnergy()
	{
		return specEnergy;
	}

	public void setSpecEnergy(int specEnergy)
	{
		this.specEnergy = specEnergy;
	}

	public boolean isSpecEnabled()
	{
		return specEnabled;
	}

	public void setSpecEnabled(boolean specEnabled)
	{
		this.specEnabled = specEnabled;
	}

	public boolean isRunEnabled()
	{
		return runEnabled;
	}

	public void setRunEnabled(boolean runEnabled)
	{
		this.runEnabled = runEnabled;
	}

	public int getRunEnergy()
	{
		return runEnergy;
	}

	public void setRunEnergy(int runEnergy)
	{
		this.runEnergy = runEnergy;
	}

	public Set<WorldPoint> getBlockedTiles()
	{
		return blockedTiles;
	}

	public Set<WorldPoint> getUnreachableTiles()
	{
		return unreachableTiles;
	}
}
