package barrows.tasks;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.barrows.SquireBarrowsConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import javax.inject.Inject;

import net.unethicalite.api.movement.pathfinder.TeleportLoader;

@TaskDesc(
    name = "Going to house",
    priority = 50
)
public class GoToHouseTask extends Task {
   private final SquireBarrowsConfig config;
   private final SquireBarrows barrows;
   private static int[] constants;

   static {
      initConstants();
   }

   private static void initConstants() {
      constants = new int[3];
      constants[0] = (0x61 ^ 0x6B ^ (0x1B ^ 0x14)) & (62 + 146 - 190 + 168 ^ 144 + 115 - 174 + 106 ^ -" ".length());
      constants[1] = 0x67 ^ 6 ^ (0x1C ^ 0x7B);
      constants[2] = " ".length();
   }

   @Inject
   public GoToHouseTask(SquireBarrows barrows, SquireBarrowsConfig config) {
      this.barrows = barrows;
      this.config = config;
   }

   private static boolean isLess(int value, int limit) {
      return value < limit;
   }

   public boolean run() {
      if (!this.config.useHouse()) {
         return constants[0] != 0;
      } else if (!this.barrows.isInTunnels()) {
         return constants[0] != 0;
      } else if (isLess(this.barrows.getBrothersKilled(), constants[1])) {
         return constants[0] != 0;
      } else if (!this.barrows.hasLooted()) {
         return constants[0] != 0;
      } else if (!TeleportLoader.canEnterHouse()) {
         return constants[0] != 0;
      } else {
         TeleportLoader.enterHouse();
         return constants[2] != 0;
      }
   }
}
