package barrows.tasks;

public enum BarrowsMonster
{
    BLOODWORM("Bloodworm", 52),
    CRYPT_RAT("Crypt rat", 43),
    CRYPT_SPIDER("Crypt spider", 56),
    GIANT_CRYPT_RAT("Giant crypt rat", 76),
    GIANT_CRYPT_SPIDER("Giant crypt spider", 79),
    SKELETON("Skeleton", 77);

    private final String name;
    private final int combatLevel;

    BarrowsMonster(String name, int combatLevel)
    {
        this.name = name;
        this.combatLevel = combatLevel;
    }

    public String getName()
    {
        return name;
    }

    // the combat level, which a kill adds to the reward potential
    public int getCombatLevel()
    {
        return combatLevel;
    }
}
