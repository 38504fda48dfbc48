package barrows.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.barrows.SquireBarrowsConfig;

import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;

@Singleton
public class GearLoadoutProvider
{
    public int[] getSetupIds(ConfigStorageBox<EquipmentSetup> storageBox)
    {
        EquipmentSetup setup = storageBox.selected(EquipmentSetup.class);
        if (setup != null)
        {
            return setup.getIds();
        }

        return new int[0];
    }

    private final SquireBarrowsConfig config;

    @Inject
    public GearLoadoutProvider(SquireBarrowsConfig config)
    {
        this.config = config;
    }

    public BankLoadout getBankLoadout()
    {
        return config.bankLoadout().selected(BankLoadout.class);
    }

    public int[] getTunnelGearIds()
    {
        return getSetupIds(config.tunnelGear());
    }

    public int[] getGearIds(BarrowsBrother brother)
    {
        switch (brother)
        {
            case AHRIM:
                return getSetupIds(config.ahrimGear());
            case KARIL:
                return getSetupIds(config.karilGear());
            default:
                return getSetupIds(config.mageGear());
        }
    }

    public int[] getSpecGearIds(BarrowsBrother brother)
    {
        switch (brother)
        {
            case AHRIM:
                return getSetupIds(config.ahrimSpecGear());
            case KARIL:
                return getSetupIds(config.karilSpecGear());
            default:
                return new int[0];
        }
    }
}
