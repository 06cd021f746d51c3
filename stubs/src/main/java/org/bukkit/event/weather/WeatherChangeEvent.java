// Stand-in for the Bukkit API: rain starts or stops in a world.
package org.bukkit.event.weather;

import org.bukkit.World;
import org.bukkit.event.CancellableEvent;

public class WeatherChangeEvent extends CancellableEvent {
	private final World world;
	private final boolean to;

	public WeatherChangeEvent(World world, boolean to) {
		this.world = world;
		this.to = to;
	}

	public World getWorld() {
		return world;
	}

	public boolean toWeatherState() {
		return to;
	}
}
