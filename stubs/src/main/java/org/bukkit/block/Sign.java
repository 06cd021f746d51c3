// Stand-in for the Bukkit API: the four text lines of a sign block.
package org.bukkit.block;

public class Sign extends BlockState {
	private final String[] lines;

	public Sign(Block block) {
		super(block);
		lines = block.getWorld().getSignLines(block.getX(), block.getY(), block.getZ()).clone();
	}

	public void setLine(int i, String text) {
		lines[i] = text;
	}

	@Override
	public boolean update() {
		block.getWorld().setSignLines(block.getX(), block.getY(), block.getZ(), lines);
		return true;
	}
}
