/*
 * Runs walk and area trigger scripts when a player with the "vtriggers.use.walk" permission moves
 * or teleports. A move counts only when its block position changes. It then looks up a walk
 * trigger at the destination and, if that trigger's cooldown has passed, starts its script. Moves
 * and teleports both go through checkArea, which compares the area containing the origin with the
 * area containing the destination to choose which area scripts to start. Every script runs in a
 * ScriptInterpreter on a newly created Thread, so the event handler returns without waiting for
 * it.
 */
package com.quasalio.Listener_base;

import com.quasalio.VariableTriggers.VariableTriggers;
import com.quasalio.dataclass.xyStruct;
import com.quasalio.scripting.ScriptInterpreter;
import com.quasalio.scripting.areaVars;

import java.util.Date;

import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.util.Vector;

public class PlayerListener_Move implements Listener {  
    int y = 0;
    Date time = new Date();
    /**
     * Shared plugin instance; all trigger lookups and cooldowns are read from its walkTriggerData
     * and areaTriggerData stores.
     */
    VariableTriggers plugin;

    public PlayerListener_Move(VariableTriggers p) { this.plugin = p; }
    
    @EventHandler
    public void onPlayerEnterTrigger(PlayerMoveEvent event) {
        // Players without the permission are skipped entirely, so neither walk nor area triggers
        // fire for them.
        if ((event.getPlayer().hasPermission("vtriggers.use.walk"))) {
        	
            // Block positions (floored), so x = -0.5 is block -1 and x = 0.5 is block 0.
            int fromX = event.getFrom().getBlockX();
            int fromY = event.getFrom().getBlockY();
            int fromZ = event.getFrom().getBlockZ();
            int toX = event.getTo().getBlockX();
            int toY = event.getTo().getBlockY();
            int toZ = event.getTo().getBlockZ();
            
            // Move events also fire for turning the head and for small steps inside one block.
            // Triggers run only when the block position changes, so standing on a trigger
            // block does not refire it every event.
            if(fromX != toX || fromZ  != toZ || fromY  != toY) {
                
                String[] sc; 
                // The lookup gets the world name and the full destination vector, and a null
                // result means no walk trigger is stored there.
                if ((sc = plugin.walkTriggerData.getTriggerScript(event.getPlayer().getWorld().getName(), event.getTo().toVector())) != null) {
                    // Cooldowns are compared in epoch milliseconds, and the script starts only
                    // once the current time has reached the stored value.
                    if (new Date().getTime() >= plugin.walkTriggerData.getCoolDown(event.getPlayer().getWorld().getName(), event.getTo().toVector())) {
                        Runnable si = new ScriptInterpreter(plugin, event.getTo().toVector(), sc, event.getPlayer().getName(), event.getPlayer().getWorld().getName(), 2, 0, null);
                        // Each script gets its own thread, so a long script does not hold up the
                        // event handler.
                        Thread thread = new Thread(si);
                        thread.start();	
                    }
                }
               
                // The area check sits inside the block-change test, so moving within one block
                // never runs area scripts.
                checkArea(event.getFrom().toVector(), event.getTo().toVector(), event.getPlayer(), event.getFrom().getWorld(), event.getTo().getWorld());	
            }
        }
    }
    
    @EventHandler
    public void onPlayerTP(PlayerTeleportEvent event) {
        // Teleports skip the block-change test, so a teleport that lands in the same block still
        // runs checkArea.
        if(event.getPlayer().hasPermission("vtriggers.use.walk")) {
            checkArea(event.getFrom().toVector(), event.getTo().toVector(), event.getPlayer(), event.getFrom().getWorld(), event.getTo().getWorld());	
        }
    }
    
    /**
     * Resolves the area trigger at each end of the move, identified by its x and y pair. Same area
     * at both ends starts type 3. Different areas start the origin's type 2 then the destination's
     * type 1. Destination only starts type 1, and origin only starts type 2. For example, walking
     * from area (1,0) into area (2,0) starts the exit script of (1,0), then the entry script of
     * (2,0).
     */
    public void checkArea(Vector from, Vector to, Player p, World wf, World wt) {
        
        xyStruct totrigger = plugin.areaTriggerData.getTrigger(wt.getName(), to);
        xyStruct fromtrigger = plugin.areaTriggerData.getTrigger(wf.getName(), from);
        String[] sc;
        if (totrigger != null) {
            if (fromtrigger != null) {
                // Two lookups count as the same area only when both the x and y fields match.
                if ((totrigger.x == fromtrigger.x) && (totrigger.y == fromtrigger.y)) {
                    if ((sc = plugin.areaTriggerData.getTriggerScript(totrigger.x, totrigger.y, 3)) != null) {
                        areaVars av = new areaVars();
                        av.AreaEntered = plugin.areaTriggerData.getTriggerName(totrigger.x, totrigger.y);
                        av.AreaExited = plugin.areaTriggerData.getTriggerName(fromtrigger.x, fromtrigger.y);

                        // Cooldown is tracked per trigger and per script type, so a type 3
                        // cooldown does not block that area's type 1 or 2 scripts.
                        if (new Date().getTime() >= plugin.areaTriggerData.getTriggerCoolDown(totrigger.x, totrigger.y, 3)) {
                            Runnable si = new ScriptInterpreter(plugin, to, sc, p.getName(), wt.getName(), 32, 0, av);
                            Thread thread = new Thread(si);
                            thread.start();
                        }
                    }
                }
                else {
                    // The exit thread is started before the entry thread, but they run
                    // concurrently, so their finishing order is not fixed.
                    if ((sc = plugin.areaTriggerData.getTriggerScript(fromtrigger.x, fromtrigger.y, 2)) != null) {
                        areaVars av = new areaVars();
                        av.AreaEntered = plugin.areaTriggerData.getTriggerName(totrigger.x, totrigger.y);
                        av.AreaExited = plugin.areaTriggerData.getTriggerName(fromtrigger.x, fromtrigger.y);

                        if (new Date().getTime() >= plugin.areaTriggerData.getTriggerCoolDown(fromtrigger.x, fromtrigger.y, 2)) {
                            Runnable si = new ScriptInterpreter(plugin, from, sc, p.getName(), p.getWorld().getName(), 31, 0, av);
                            Thread thread = new Thread(si);
                            thread.start();
                        }
                    }

                    if ((sc = plugin.areaTriggerData.getTriggerScript(totrigger.x, totrigger.y, 1)) != null) {
                        areaVars av = new areaVars();
                        av.AreaEntered = plugin.areaTriggerData.getTriggerName(totrigger.x, totrigger.y);
                        av.AreaExited = plugin.areaTriggerData.getTriggerName(fromtrigger.x, fromtrigger.y);

                        if (new Date().getTime() >= plugin.areaTriggerData.getTriggerCoolDown(totrigger.x, totrigger.y, 1)) {
                            Runnable si = new ScriptInterpreter(plugin, to, sc, p.getName(), wt.getName(), 30, 0, av);
                            Thread thread = new Thread(si);
                            thread.start();
                        }
                    }

                }
            }
            else {
                if ((sc = plugin.areaTriggerData.getTriggerScript(totrigger.x, totrigger.y, 1)) != null) {
                    areaVars av = new areaVars();
                    // There is no origin area here, so only AreaEntered is set on the areaVars
                    // passed to the script.
                    av.AreaEntered = plugin.areaTriggerData.getTriggerName(totrigger.x, totrigger.y);

                    if (new Date().getTime() >= plugin.areaTriggerData.getTriggerCoolDown(totrigger.x, totrigger.y, 1)) {
                        Runnable si = new ScriptInterpreter(plugin, to, sc, p.getName(), wt.getName(), 30, 0, av);
                        Thread thread = new Thread(si);
                        thread.start();
                    }
                }
            }
        }
        else {
            if (fromtrigger != null) {
                if ((sc = plugin.areaTriggerData.getTriggerScript(fromtrigger.x, fromtrigger.y, 2)) != null) {
                    areaVars av = new areaVars();
                    // There is no destination area here, so only AreaExited is filled in.
                    av.AreaExited = plugin.areaTriggerData.getTriggerName(fromtrigger.x, fromtrigger.y);

                    if (new Date().getTime() >= plugin.areaTriggerData.getTriggerCoolDown(fromtrigger.x, fromtrigger.y, 2)) {
                        Runnable si = new ScriptInterpreter(plugin, from, sc, p.getName(), p.getWorld().getName(), 31, 0, av);
                        Thread thread = new Thread(si);
                        thread.start();
                    }
                }

            }
        }
    }
    
}
