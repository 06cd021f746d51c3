package com.quasalio.tools;

import com.quasalio.VariableTriggers.VariableTriggers;

import java.util.logging.Logger;

/**
 * Writes to the shared "Minecraft" logger with the plugin's name as a prefix. The prefix is built
 * on each call, as this is created before the plugin has its description.
 */
public class FancyLogging {

	/**
	 * This logger is shared with the server and other plugins; only the prefix marks these lines.
	 */
	private final Logger logger = Logger.getLogger("Minecraft");
	VariableTriggers plugin;

	public FancyLogging(VariableTriggers plugin)
	{
		this.plugin = plugin;
	}

	private String prefix(String msg)
	{
		return "[" + plugin.getDescription().getName() + "] " + msg;
	}

	public void info(String msg)
	{
		logger.info(prefix(msg));
	}

	/**
	 * Same output as info, just as safeWarning gives the same output as warning.
	 */
	public void calmInfo(String msg)
	{
		logger.info(prefix(msg));
	}

	public void warning(String msg)
	{
		logger.warning(prefix(msg));
	}

	public void safeWarning(String msg)
	{
		logger.warning(prefix(msg));
	}
}
