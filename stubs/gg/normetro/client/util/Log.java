// Stand-in for the client's log: prints a line.
package gg.normetro.client.util;

public final class Log
{
	private Log()
	{
	}

	public static void info(String message)
	{
		System.out.println("[INFO] " + message);
	}

	public static void error(String message)
	{
		System.out.println("[ERROR] " + message);
	}
}
