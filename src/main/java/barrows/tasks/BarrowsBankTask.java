/*
 * Base for bank-time tasks: run hands control to the subclass's execute only when the config
 * enables banking, the plugin is in its banking state and the bank is open, otherwise returning
 * false; loadouts is fetched once at construction.
 */
package barrows.tasks;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.barrows.SquireBarrowsConfig;
import gg.normetro.client.plugins.fw.Task;

import net.unethicalite.api.items.Bank;

public abstract class BarrowsBankTask extends Task
{
	protected final SquireBarrows barrows;
	protected final SquireBarrowsConfig config;

	protected final GearLoadoutProvider loadouts;

	protected BarrowsBankTask(SquireBarrows barrows, SquireBarrowsConfig config)
	{
		this.barrows = barrows;
		this.config = config;

		loadouts = barrows.getLoadoutProvider();
	}

	public boolean run()
	{
		if (!config.useBank()) return false;
		if (!barrows.isBanking()) return false;
		if (!Bank.isOpen()) return false;

		return execute();
	}

	abstract public boolean execute();
}
