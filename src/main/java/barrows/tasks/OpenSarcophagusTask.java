package barrows.tasks;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.DialogOption;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.widgets.Dialog;

import static java.util.Objects.isNull;
import static java.util.Objects.nonNull;

@TaskDesc(name = "Opening sarcophagus", priority = 250, blocking = true)
public class OpenSarcophagusTask extends Task
{

    private final SquireBarrows barrows;

    @Inject
    public OpenSarcophagusTask(SquireBarrows barrows)
    {
        this.barrows = barrows;
    }

    @Override
    public boolean run()
    {
        if(!barrows.isInCrypt())
        {
            return false;
        }
        if(Dialog.isOpen())
        {
            barrows.handleDialog();
            if(barrows.getBrothersKilled() >= 5)
            {
                Dialog.invokeDialog(DialogOption.PLAIN_CONTINUE, DialogOption.CHAT_OPTION_ONE);
                return true;
            }
            return false;
        }
        if(barrows.isCryptSearched() && barrows.getBrothersKilled() != 6)
        {
            return false;
        }
        if((barrows.getTunnelBrother() == barrows.getCurrentBrother()) && barrows.getBrothersKilled() < 5)
        {
            return false;
        }

        final NPC brother = NPCs.getNearest(BarrowsBrother::isBrother);
        if(nonNull(brother) && brother.getInteracting() == Players.getLocal())
        {
            return false;
        }

        return interactNearestTileObject();
    }

    private static boolean interactNearestTileObject()
    {
        TileObject nearest = TileObjects.getNearest(STRINGS[0]);
        if(isNull(nearest))
        {
            return false;
        }
        nearest.interact(STRINGS[1], STRINGS[2]);
        return true;
    }

    // encoded strings, decoded once when the class loads
    private static final String[] STRINGS;

    static
    {
        STRINGS = new String[3];
        STRINGS[0] = decodeDes("", "");
        STRINGS[1] = decodeXor("", "");
        STRINGS[2] = decodeXor("", "");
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
}
