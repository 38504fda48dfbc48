/*
 * Handles the house stop of a Barrows trip: inside the house it clears the SquireBarrows
 * go-to-house flag and drinks from the pool if the House API reports a drink would help. Otherwise
 * it returns the constants[0] result without acting.
 */
package barrows.tasks;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import javax.inject.Inject;

import net.unethicalite.api.game.House;

@TaskDesc(name = "Drinking from pool", priority = 250, blocking = true)
public class DrinkFromPoolTask
        extends Task
{
    private final SquireBarrows barrows;
    private static int[] constants;
    static
    {
        DrinkFromPoolTask.initConstants();
    }
    // Integer constants used by this task.
    private static void initConstants() {
        (DrinkFromPoolTask.constants = new int[1])[0] = (0x53 ^ 0x54) & ~(0x78 ^ 0x7F);
    }
    @Inject
    public DrinkFromPoolTask(final SquireBarrows barrows) {
        this.barrows = barrows;
    }
    
    public boolean run() {
        if (!House.isInside()) {
            return DrinkFromPoolTask.constants[0] != 0;
        }
        // The flag is reset as soon as the house is entered, before the usefulness check, so it is
        // cleared even when no drink follows.
        this.barrows.setShouldGoToHouse(DrinkFromPoolTask.constants[0] != 0);
        if (!House.isPoolDrinkUseful()) {
            return DrinkFromPoolTask.constants[0] != 0;
        }
        return House.drinkFromPool();
    }
}
