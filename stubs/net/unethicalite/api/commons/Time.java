// Stand-in for the client's helpers: a duration as hh:mm:ss.
package net.unethicalite.api.commons;

import java.time.Duration;

public final class Time
{
	private Time()
	{
	}

	public static String format(Duration duration)
	{
		return String.format("%02d:%02d:%02d", duration.toHours(), duration.toMinutesPart(), duration.toSecondsPart());
	}
}
