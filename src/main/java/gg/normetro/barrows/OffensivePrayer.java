package gg.normetro.barrows;

import java.util.List;

import net.runelite.api.Prayer;

public enum OffensivePrayer
{
    NONE(),
    MYSTIC_MIGHT(Prayer.MYSTIC_MIGHT),
    AUGURY(Prayer.AUGURY),
    PIETY(Prayer.PIETY);

    private final List<Prayer> prayers;

    OffensivePrayer(Prayer... prayers)
    {
        this.prayers = List.of(prayers);
    }

    public List<Prayer> getPrayers()
    {
        return prayers;
    }
}
