package barrows.tasks;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.game.Gear;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

import static java.util.Objects.isNull;
import static java.util.Objects.nonNull;

@TaskDesc(name = "Digging next brother", priority = 100, blocking = true)
public class DigNextBrotherTask extends Task
{

    private final Client client;
    private final SquireBarrows barrows;
    private final GearLoadoutProvider gear;

    @Inject
    public DigNextBrotherTask(SquireBarrows barrows, GearLoadoutProvider gear, Client client)
    {
        this.barrows = barrows;
        this.gear = gear;
        this.client = client;
    }

    @Override
    public boolean run()
    {
        if(barrows.isBusy())
        {
            return false;
        }
        if(barrows.isInCrypt())
        {
            return false;
        }
        if(client.isInInstancedRegion())
        {
            return false;
        }
        if(!barrows.hasNextBrother())
        {
            return false;
        }

        // ok we need to dig
        final BarrowsBrother next = barrows.getNextBrother();
        if(!Movement.isRunEnabled() && Movement.getRunEnergy() > 20)
        {
            Movement.toggleRun();
        }

        final WorldPoint destination = next.getDigLocation();
        final WorldPoint location = Players.getLocal().getWorldLocation();
        if(!Gear.isEquipped(gear.getGearIds(next)))
        {
            Gear.swapTo(gear.getGearIds(next));
        }

        // 952 is the spade item id
        if(isNull(Inventory.getFirst(952)))
        {
            TileItem nearest = TileItems.getNearest(952);
            if(nonNull(nearest))
            {
                nearest.interact(STRINGS[0]);
                sleep(2);
                return true;
            }

            Log.info(STRINGS[1]);
            return false;
        }

        if(destination.distanceTo2D(location) < 2)
        {
            // dig
            Inventory.interact(STRINGS[2], 952);
            sleep(4);
            barrows.onDig();
            barrows.setCurrentBrother(next);
        }
        else if(location.getRegionID() == destination.getRegionID())
        {
            Movement.setDestination(destination);
        }
        return true;
    }

    // encoded strings, decoded once when the class loads
    private static final String[] STRINGS;

    static
    {
        STRINGS = new String[3];
        STRINGS[0] = decodeXor("", "");
        STRINGS[1] = decodeDes("", "");
        STRINGS[2] = decodeXor("", "");
    }

    private static String decodeDes(final String data, final String key)
    {
        try
        {
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    private static String decodeXor(String data, final String key)
    {
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder builder = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for(final char c : data.toCharArray())
        {
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(builder);
    }
}
