// Stand-in helper for the Bukkit API events: the cancel flag the cancellable ones share.
package org.bukkit.event;

public abstract class CancellableEvent extends Event implements Cancellable {
	private volatile boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
