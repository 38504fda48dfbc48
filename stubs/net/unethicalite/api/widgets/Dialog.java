// Stand-in for the client's dialog helpers: choosing options continues and closes the open dialog.
package net.unethicalite.api.widgets;

import java.util.Arrays;

import net.runelite.api.Client;
import net.runelite.api.DialogOption;
import net.unethicalite.client.Static;

public final class Dialog
{
	private Dialog()
	{
	}

	public static boolean isOpen()
	{
		return Static.getClient().isDialogOpen();
	}

	public static void invokeDialog(DialogOption... options)
	{
		final Client client = Static.getClient();
		client.record("Dialog " + Arrays.toString(options));
		client.setDialogOpen(false);
	}
}
