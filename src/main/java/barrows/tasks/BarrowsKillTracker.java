package barrows.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.barrows.SquireBarrowsConfig;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Vars;

@Singleton
public class BarrowsKillTracker {

    private final SquireBarrows barrows;
    private final SquireBarrowsConfig config;

    public int getRewardPotential() {
        int totalKc = Vars.getBit(463);
        BarrowsBrother brother = barrows.getCurrentBrother();
        if (brother != null && barrows.getBrothersKilled() != 6) {
            return (10 * config.rewardPotential()) - totalKc - brother.getKillCount() + 2;
        }
        return (10 * config.rewardPotential()) - totalKc;
    }

    public List<NPC> getAttackingNpcs(int rewardPotential) {
        return NPCs.getAll(entity -> entity.getInteracting() == Players.getLocal() && getMonsterNames(rewardPotential).contains(entity.getName()));
    }

    public List<String> getMonsterNames(int rewardPotential) {
        List<String> possibleMonsters = new ArrayList<>();
        List<String> attackingMonsters = new ArrayList<>();

        if (rewardPotential > 80) {
            possibleMonsters.add(BarrowsMonster.BLOODWORM.getName());
            possibleMonsters.add(BarrowsMonster.SKELETON.getName());
            possibleMonsters.add(BarrowsMonster.GIANT_CRYPT_RAT.getName());
            possibleMonsters.add(BarrowsMonster.GIANT_CRYPT_SPIDER.getName());
            return possibleMonsters;
        }

        for (BarrowsMonster monster : BarrowsMonster.values()) {
            if (monster.getCombatLevel() <= rewardPotential) {
                attackingMonsters.add(monster.getName());
            }
        }
        return attackingMonsters;
    }

    @Inject
    public BarrowsKillTracker(SquireBarrows barrows, SquireBarrowsConfig config) {
        this.barrows = barrows;
        this.config = config;
    }
}
