package barrows.tasks;

import com.google.inject.Inject;

import gg.normetro.barrows.SquireBarrowsConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Prayer;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Handling Prayers", priority = Integer.MAX_VALUE)
public class PrayerFlickTask extends Task
{
    private final SquireBarrowsConfig config;

    @Inject
    public PrayerFlickTask(SquireBarrowsConfig config)
    {
        this.config = config;
    }

    @Override
    public boolean run()
    {
        Player local = Players.getLocal();
        if (local == null)
        {
            return false;
        }

        if (Prayers.getPoints() == 0)
        {
            return false;
        }

        NPC npc = NPCs.getNearest(e -> Reachable.isInteractable(e) && local == e.getInteracting() || local.getInteracting() == e);
        if (npc == null)
        {
            if (Prayers.anyActive())
            {
                Prayers.disableAll();
                return true;
            }
            return false;
        }

        List<Prayer> prayers = getPrayers(npc);
        if (prayers == null)
        {
            return false;
        }

        Prayers.flick(prayers);
        return true;
    }

    private List<Prayer> getPrayers(NPC npc)
    {
        String npcName = npc.getName();
        if (npcName == null)
        {
            return List.of();
        }

        List<Prayer> prayers = new ArrayList<>();
        if (npcName.contains(nameFragments[0]))
        {
            prayers.addAll(config.karilOffensive().getPrayers());
            prayers.add(Prayer.PROTECT_FROM_MISSILES);
        }
        else
        {
            if (npcName.contains(nameFragments[1]))
            {
                prayers.addAll(config.ahrimOffensive().getPrayers());
                prayers.add(Prayer.PROTECT_FROM_MAGIC);
            }
            else if (BarrowsBrother.isBrother(npc))
            {
                prayers.addAll(config.defaultOffensive().getPrayers());
                prayers.add(Prayer.PROTECT_FROM_MELEE);
            }
            else
            {
                prayers.addAll(config.tunnelOffensive().getPrayers());
                prayers.add(Prayer.PROTECT_FROM_MELEE);
                return prayers;
            }
        }
        return prayers;
    }

    private static String decryptBlowfish(String encoded, String key)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String encoded, String key)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return null;
        }
    }

    private static void initStrings() {
        nameFragments = new String[2];
        nameFragments[0] = decryptBlowfish("6048gYkW8s8=", "EpYKC");
        nameFragments[1] = decryptDes("wTRppAvz1OU=", "udHZe");
    }

    // parts of NPC names matched in getPrayers
    private static String[] nameFragments;

    static
    {
        initStrings();
    }
}
