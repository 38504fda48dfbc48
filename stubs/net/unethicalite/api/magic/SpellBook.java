// Stand-in for the client's spell data: the spells the plug-in casts, with their magic level.
package net.unethicalite.api.magic;

public final class SpellBook
{
	private SpellBook()
	{
	}

	public enum Standard
	{
		IBAN_BLAST(50);

		private final int level;

		Standard(int level)
		{
			this.level = level;
		}

		public int getLevel()
		{
			return level;
		}
	}
}
