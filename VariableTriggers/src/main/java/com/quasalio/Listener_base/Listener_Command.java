package com.quasalio.Listener_base;

import com.quasalio.VariableTriggers.VariableTriggers;
import com.quasalio.scripting.ScriptInterpreter;
import com.quasalio.scripting.cmdVars;

import java.util.Arrays;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

/**
 * Runs the command trigger script when a player types a command that has one.
 */
public class Listener_Command implements Listener {

	VariableTriggers plugin;

	public Listener_Command(VariableTriggers p) {
		plugin = p;
	}

	@EventHandler
	public void onPlayerCommandPreprocess(PlayerCommandPreprocessEvent event) {
		// Commands already cancelled by another listener run no trigger.
		if (event.isCancelled()) {
			return;
		}

		// "/home a b" gives cmd "home", arguments "a" and "b". getTriggerScript drops the "/"
		// and matches the name without case.
		String[] args = event.getMessage().trim().split(" ");
		String[] sc;
		Player player = event.getPlayer();

		if ((sc = plugin.cmdTriggerData.getTriggerScript(args[0])) == null)
			return;

		// A null permission lets any player run the trigger. Without the permission the event is
		// left untouched, so the server handles the command as usual.
		String perm = plugin.cmdTriggerData.getPermission(args[0]);
		if ((perm != null) && (!player.hasPermission(perm)))
			return;

		// Override stops the server from running a command of the same name.
		if (plugin.cmdTriggerData.getOverride(args[0])) {
			event.setCancelled(true);
		}

		cmdVars cv = new cmdVars();
		cv.cmd = args[0].replace("/", "");
		// "/cmd" alone gives argcount 0 and an empty line.
		cv.argcount = args.length - 1;
		cv.argcountstr = Integer.toString(cv.argcount);

		// The arguments are rejoined with single spaces; <cmdarg:N> reads word N of line.
		cv.line = String.join(" ", Arrays.copyOfRange(args, 1, args.length));

		// Only the first four arguments get their own field. The rest are reachable only through
		// line.
		if (args.length > 1)
			cv.arg1 = args[1];
		if (args.length > 2)
			cv.arg2 = args[2];
		if (args.length > 3)
			cv.arg3 = args[3];
		if (args.length > 4)
			cv.arg4 = args[4];

		Runnable si = new ScriptInterpreter(plugin, player.getLocation()
				.toVector(), sc, player.getName(), player.getWorld().getName(),
				40, 0, cv);

		// The script runs on its own thread, so the handler returns without waiting.
		Thread thread = new Thread(si);

		thread.start();

	}
}
