package barrows.tasks;

import net.runelite.api.Actor;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.game.Vars;

public enum BarrowsBrother
{
    AHRIM("Ahrim the Blighted", new WorldPoint(3565, 3288, 0), 457),
    DHAROK("Dharok the Wretched", new WorldPoint(3575, 3298, 0), 458),
    GUTHAN("Guthan the Infested", new WorldPoint(3577, 3282, 0), 459),
    KARIL("Karil the Tainted", new WorldPoint(3565, 3275, 0), 460),
    TORAG("Torag the Corrupted", new WorldPoint(3553, 3283, 0), 461),
    VERAC("Verac the Defiled", new WorldPoint(3557, 3298, 0), 462);

    private final String name;
    private final WorldPoint digLocation;
    private final int killedVarbit;

    BarrowsBrother(String name, WorldPoint digLocation, int killedVarbit)
    {
        this.name = name;
        this.digLocation = digLocation;
        this.killedVarbit = killedVarbit;
    }

    public String getName()
    {
        return name;
    }

    public WorldPoint getDigLocation()
    {
        return digLocation;
    }

    // above 0 once the brother is killed this run
    public int getKillCount()
    {
        return Vars.getBit(killedVarbit);
    }

    public static boolean isBrother(Actor actor)
    {
        for (BarrowsBrother brother : values())
        {
            if (brother.name.equals(actor.getName()))
            {
                return true;
            }
        }
        return false;
    }
}
