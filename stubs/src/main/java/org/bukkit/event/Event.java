// Stand-in for the Bukkit API: something that happens on the server and listeners hear of.
package org.bukkit.event;

public abstract class Event {
}
