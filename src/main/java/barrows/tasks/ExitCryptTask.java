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

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;

import static java.util.Objects.isNull;

@TaskDesc(name = "Exiting crypt", priority = 150, blocking = true)
public class ExitCryptTask extends Task
{

    private final SquireBarrows barrows;

    @Inject
    public ExitCryptTask(SquireBarrows barrows)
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
        if(!barrows.isKilled(barrows.getCurrentBrother()) && barrows.getTunnelBrother() == null)
        {
            return false;
        }
        if(!barrows.isKilled(barrows.getCurrentBrother()) && (barrows.getTunnelBrother() != barrows.getCurrentBrother()))
        {
            return false;
        }
        if(barrows.getTunnelBrother() == barrows.getCurrentBrother())
        {
            int killed = 0;
            for(BarrowsBrother brother: BarrowsBrother.values())
            {
                if(barrows.isKilled(brother))
                {
                    killed++;
                }
            }
            if(killed == 5)
            {
                return false;
            }
        }
        TileObject nearest = TileObjects.getNearest(STRINGS[0]);
        if(isNull(nearest))
        {
            return false;
        }
        nearest.interact(STRINGS[1]);
        return true;
    }

    // encoded strings, decoded once when the class loads
    private static final String[] STRINGS;

    static
    {
        STRINGS = new String[2];
        STRINGS[0] = decodeDes("", "");
        STRINGS[1] = decodeCipher("", "");
    }

    private static String decodeCipher(final String data, final String key)
    {
        try
        {
            final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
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
