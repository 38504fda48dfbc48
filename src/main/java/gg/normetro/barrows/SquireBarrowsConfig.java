package gg.normetro.barrows;

import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;

@ConfigGroup("squirebarrows")
public interface SquireBarrowsConfig
{
    @ConfigItem(keyName = "useBank", name = "Use bank", description = "Walk to the nearest bank and withdraw the loadout when supplies run out", position = 0)
    default boolean useBank()
    {
        return true;
    }

    @ConfigItem(keyName = "bankLoadout", name = "Bank loadout", description = "The loadout withdrawn at the bank", position = 1)
    default ConfigStorageBox<BankLoadout> bankLoadout()
    {
        return new ConfigStorageBox<>(null);
    }

    @ConfigItem(keyName = "bankForFood", name = "Bank for food", description = "Bank when no food is left", position = 2)
    default boolean bankForFood()
    {
        return true;
    }

    @ConfigItem(keyName = "bankForPrayer", name = "Bank for prayer", description = "Bank when no prayer restore is left", position = 3)
    default boolean bankForPrayer()
    {
        return true;
    }

    @ConfigItem(keyName = "eatAtHp", name = "Eat at HP", description = "Eat food at or under this many hitpoints", position = 4)
    default int eatAtHp()
    {
        return 50;
    }

    @ConfigItem(keyName = "rewardPotential", name = "Reward potential", description = "Reward potential to reach in the tunnels before looting", position = 5)
    default int rewardPotential()
    {
        return 87;
    }

    @ConfigItem(keyName = "useHouse", name = "Use house", description = "Restore in the house pool after looting", position = 6)
    default boolean useHouse()
    {
        return true;
    }

    @ConfigItem(keyName = "restoreMidTrip", name = "Restore mid trip", description = "Go to the house when prayer runs out during a trip", position = 7)
    default boolean restoreMidTrip()
    {
        return true;
    }

    @ConfigItem(keyName = "neverRisk", name = "Never risk", description = "Never leave a fight to restore mid trip", position = 8)
    default boolean neverRisk()
    {
        return false;
    }

    @ConfigItem(keyName = "specOnAhrim", name = "Spec on Ahrim", description = "Use the special attack gear on Ahrim", position = 9)
    default boolean specOnAhrim()
    {
        return false;
    }

    @ConfigItem(keyName = "specOnKaril", name = "Spec on Karil", description = "Use the special attack gear on Karil", position = 10)
    default boolean specOnKaril()
    {
        return false;
    }

    @ConfigItem(keyName = "tunnelGear", name = "Tunnel gear", description = "Gear worn against tunnel monsters", position = 11)
    default ConfigStorageBox<EquipmentSetup> tunnelGear()
    {
        return new ConfigStorageBox<>(null);
    }

    @ConfigItem(keyName = "mageGear", name = "Mage gear", description = "Gear worn against the melee brothers", position = 12)
    default ConfigStorageBox<EquipmentSetup> mageGear()
    {
        return new ConfigStorageBox<>(null);
    }

    @ConfigItem(keyName = "ahrimGear", name = "Ahrim gear", description = "Gear worn against Ahrim", position = 13)
    default ConfigStorageBox<EquipmentSetup> ahrimGear()
    {
        return new ConfigStorageBox<>(null);
    }

    @ConfigItem(keyName = "karilGear", name = "Karil gear", description = "Gear worn against Karil", position = 14)
    default ConfigStorageBox<EquipmentSetup> karilGear()
    {
        return new ConfigStorageBox<>(null);
    }

    @ConfigItem(keyName = "ahrimSpecGear", name = "Ahrim spec gear", description = "Special attack gear against Ahrim", position = 15)
    default ConfigStorageBox<EquipmentSetup> ahrimSpecGear()
    {
        return new ConfigStorageBox<>(null);
    }

    @ConfigItem(keyName = "karilSpecGear", name = "Karil spec gear", description = "Special attack gear against Karil", position = 16)
    default ConfigStorageBox<EquipmentSetup> karilSpecGear()
    {
        return new ConfigStorageBox<>(null);
    }

    @ConfigItem(keyName = "karilOffensive", name = "Karil offensive prayer", description = "Offensive prayer against Karil", position = 17)
    default OffensivePrayer karilOffensive()
    {
        return OffensivePrayer.MYSTIC_MIGHT;
    }

    @ConfigItem(keyName = "ahrimOffensive", name = "Ahrim offensive prayer", description = "Offensive prayer against Ahrim", position = 18)
    default OffensivePrayer ahrimOffensive()
    {
        return OffensivePrayer.MYSTIC_MIGHT;
    }

    @ConfigItem(keyName = "defaultOffensive", name = "Brother offensive prayer", description = "Offensive prayer against the other brothers", position = 19)
    default OffensivePrayer defaultOffensive()
    {
        return OffensivePrayer.MYSTIC_MIGHT;
    }

    @ConfigItem(keyName = "tunnelOffensive", name = "Tunnel offensive prayer", description = "Offensive prayer against tunnel monsters", position = 20)
    default OffensivePrayer tunnelOffensive()
    {
        return OffensivePrayer.NONE;
    }

    @ConfigItem(keyName = "disablePaint", name = "Disable paint", description = "Hide the info box", position = 21)
    default boolean disablePaint()
    {
        return false;
    }
}
