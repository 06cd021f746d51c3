// Stand-in for the Bukkit API: a snapshot of a block, written back with update().
package org.bukkit.block;

public class BlockState {
	protected final Block block;

	public BlockState(Block block) {
		this.block = block;
	}

	public Block getBlock() {
		return block;
	}

	public boolean update() {
		// Writes nothing back here, unlike Bukkit; Sign overrides this.
		return true;
	}
}
