/*
 * Drains the shared queue plugin.gData.Tasks. Each entry is a space-separated string: a player
 * name, a world name, a command tag, then that tag's arguments. run() handles the head entry and
 * then removes it, so every entry is used once whatever its outcome. An entry whose world is not
 * loaded is dropped without a message. @SIGNTEXT sets a sign line, @CMDOP dispatches a command as
 * the player with operator status, @TP teleports the player, and @GETENTITYCOUNT counts nearby
 * entities of one type into plugin.varData; argument errors are logged as warnings and the entry
 * is skipped.
 */
package com.quasalio.scripting;

import com.quasalio.VariableTriggers.VariableTriggers;

import java.util.ConcurrentModificationException;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.command.CommandException;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public class BukkitThreadRunner implements Runnable {

	VariableTriggers plugin;
	public BukkitThreadRunner(VariableTriggers plugin)
	{
		this.plugin = plugin;
	}
	
	@Override
	public void run() {
		if (plugin.gData.Tasks.size() > 0)
		{
			// Each processed task is removed, so the index stays at the head of the queue
			for (int rt = 0; rt < plugin.gData.Tasks.size();)
			{
				String[] args = plugin.gData.Tasks.get(rt).split(" ");
				// getPlayerExact returns null when no online player has exactly this name;
				// @SIGNTEXT works without a player, while the other tags check for null.
				Player player = plugin.getServer().getPlayerExact(args[0]);
				World world = plugin.getServer().getWorld(args[1]);
				if (world != null)
				{
					if (args[2].contentEquals("@SIGNTEXT"))
					{
						String[] loc = args[3].split(",");
						if (loc.length == 3)
						{
							try {
								// Each coordinate is cut at its first dot before parsing, so
								// "10.7" gives block 10 and "-3.2" gives -3.
								Block block = world.getBlockAt(Integer.parseInt(loc[0].split("\\.")[0]),
										Integer.parseInt(loc[1].split("\\.")[0]),
										Integer.parseInt(loc[2].split("\\.")[0]));
								BlockState  state = block.getState();
								if (state instanceof Sign)
								{
									Sign sign = (Sign) state;
									try {
										int line = Integer.parseInt(args[4]);
										// Out-of-range line numbers are clamped rather than
										// rejected, so 0 becomes 1 and 7 becomes 4; setLine below
										// takes the zero-based index.
										if (line < 1)
										{
											line = 1;
										}
										if (line > 4)
										{
											line = 4;
										}
										
										String text = "";
										int t = 5;
										// Tokens from index 5 on are joined back with the spaces
										// that split removed, so the tokens "Hello" and "world"
										// give "Hello world".
										for (; t < args.length-1;t++)
										{
											text += args[t] + " ";
										}
										if (t < args.length) text += args[t]; // an empty text clears the line
										sign.setLine(line-1, text);
										// setLine only changes the snapshot returned by getState;
										// update() writes it back to the block.
										sign.update();
									} catch(NumberFormatException e)
									{
										plugin.logger.warning("Script Error: - @SIGNTEXT Line must be a number. Ignoring line and continuing.");
									}
								} else {
									plugin.logger.warning("Script Error: - @SIGNTEXT No sign found at Location. Ignoring line and continuing.");
								}
							} catch(NumberFormatException e)
							{
								plugin.logger.warning("Script Error: - @SIGNTEXT Location x,y,z must be numbers. Ignoring line and continuing.");
							}
						} else {
							plugin.logger.warning("Script Error: - @SIGNTEXT Location must be in the format x,y,z. Ignoring line and continuing.");
						}
					} else if (args[2].contentEquals("@CMDOP")) {
						if (player != null)
						{
							String cmd = "";
							int t = 3;
							for (; t < args.length-1;t++)
							{
								cmd += args[t] + " ";
							}
							if (t < args.length) cmd += args[t];
							// The player's prior operator status is saved, and the finally block
							// restores it whether the command succeeds or throws.
							boolean isop = player.isOp();
							player.setOp(true);
							try{
								plugin.getServer().dispatchCommand(player, cmd);
							} catch (CommandException e) {
								plugin.logger.warning("Script Error: - @CMDOP " + e.getMessage() + ". Ignoring line and continuing.");
							} finally {
								player.setOp(isop);
							}
						}
					} else if (args[2].contentEquals("@TP")) {
						// "@TP x,y,z" lands one block higher; "@TP x,y,z yaw pitch" uses y as given
						if (player != null)
						{
							if ((args.length == 4) || (args.length == 6))
							{
								String[] loc = args[3].split(",");
								if (loc.length == 3)
								{
									try {
										Location lvec;
										if (args.length == 6)
										{
											lvec = new Location(world, Double.parseDouble(loc[0]), Double.parseDouble(loc[1]),
													Double.parseDouble(loc[2]), Float.parseFloat(args[4]), Float.parseFloat(args[5]));
										} else {
											// Without yaw and pitch, "@TP 10,64,20" sends the
											// player to 10, 65, 20.
											lvec = new Location(world, Double.parseDouble(loc[0]), Double.parseDouble(loc[1])+1, Double.parseDouble(loc[2]));
										}
										player.teleport(lvec);
									} catch(NumberFormatException e)
									{
										plugin.logger.warning("Script Error: - @TP Location arguments must be numbers. Ignoring line and continuing.");
									}
								} else {
									plugin.logger.warning("Script Error: - @TP Location must be in the format x,y,z. Ignoring line and continuing.");
								}
							} else {
								plugin.logger.warning("Script Error: - @TP wrong number of arguments. Ignoring line and continuing.");
							}
						}
					} else if (args[2].contentEquals("@GETENTITYCOUNT")) {
						List<Entity> entitylist = null;
						int count = 0;
						// substring(1) drops the leading character, so "$Obj.Var" splits into
						// "Obj" and "Var"; any other number of dot-separated parts is rejected.
						String[] sp = args[3].substring(1).split("\\.");
						if (sp.length == 2)
						{
							String entity = args[4];
							if (player != null)
							{
								 try{
									 // The same radius is used on all three axes of the box
									 // searched around the player.
									 int radius = Integer.parseInt(args[5]);
									 entitylist = player.getNearbyEntities(radius, radius, radius);
									 for (int t = 0; t < entitylist.size(); t++)
									 {
									 	// valueOf runs once per entity and needs the exact
									 	// constant name, such as "ZOMBIE"; with no entities
									 	// nearby, an unknown name raises nothing and 0 is stored.
									 	if (entitylist.get(t).getType() == EntityType.valueOf(entity))
									 	{
									 		count++;
									 	}
									 }
								 } catch(NumberFormatException e) {
									plugin.logger.warning("Script Error: @GETENTITYCOUNT - Radius argument must be an integer. Ignoring line and continuing.");
								 } catch(IllegalArgumentException e) { // an unknown entity name; uncaught, this task would stay at the head of the queue
									plugin.logger.warning("Script Error: @GETENTITYCOUNT - Unknown entity " + entity + ". Ignoring line and continuing.");
								 } catch(ConcurrentModificationException e) {
									plugin.logger.warning("Script Error: Line @GETENTITYCOUNT - ConcurrentModificationException.");
									plugin.isgetentityOn = false;
								 }
								 catch(NullPointerException e) {
									plugin.logger.warning("Script Error: Line @GETENTITYCOUNT - NullPointerException. ");
									plugin.isgetentityOn = false;
								 }
							}
							// The count is stored even when the player is offline or an error was
							// caught, so it holds 0 or whatever partial count was reached.
							plugin.varData.setObjectIntData(sp[0], sp[1], count);
						} else {
							plugin.logger.warning("Script Error: - @GETENTITYCOUNT $variables must be in the format $ObjectName.VariableName. Ignoring line and continuing.");
						}
					}
				}
				// This removal runs after every branch, including the unloaded-world case, and it
				// is what moves the loop forward.
				plugin.gData.Tasks.remove(rt);
			}
		}
		
	}

}
