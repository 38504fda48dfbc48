package barrows.tasks;

import com.google.inject.Inject;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.barrows.SquireBarrowsConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import net.runelite.api.Client;
import net.runelite.api.GameState;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

@TaskDesc(name = "Walking to Bank", priority = 2147470310)
public class WalkToBankTask extends Task {

    private final Client client;
    private final SquireBarrows barrowsPlugin;
    private final SquireBarrowsConfig config;
    private BankLocation nearestBank;

    @Inject
    public WalkToBankTask(final Client client, final SquireBarrows barrowsPlugin, final SquireBarrowsConfig config) {
        this.client = client;
        this.barrowsPlugin = barrowsPlugin;
        this.config = config;
    }

    private static int[] constants;

    static {
        WalkToBankTask.initConstants();
    }

    private static void initConstants() {
        WalkToBankTask.constants = new int[2];
        WalkToBankTask.constants[0] = 0;
        WalkToBankTask.constants[1] = 1;
    }

    @Override
    public boolean run() {
        if (!this.config.useBank()) {
            return WalkToBankTask.constants[0] == 1;
        }

        if (this.client.getGameState() != GameState.LOGGED_IN) {
            return WalkToBankTask.constants[0] == 1;
        }

        if (!this.barrowsPlugin.isBanking()) {
            return WalkToBankTask.constants[0] == 1;
        }

        if (Bank.isOpen()) {
            return WalkToBankTask.constants[0] == 1;
        }

        if (this.nearestBank == null) {
            this.nearestBank = BankLocation.getNearestCommon();
        }

        if (!Bank.open()) {
            Log.info("Walking to bank: " + this.nearestBank.toString());
            Movement.walkTo(this.nearestBank);
        }

        return WalkToBankTask.constants[1] == 1;
    }
}
