// Stand-in for the Bukkit API: one block position of a world; reads and writes go to the world.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	private final World world;
	private final int x, y, z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() { return world; }
	public int getX() { return x; }
	public int getY() { return y; }
	public int getZ() { return z; }

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public int getTypeId() {
		return world.getTypeIdAt(x, y, z);
	}

	public boolean setTypeId(int id) {
		world.setBlock(x, y, z, id, (byte) 0);
		return true;
	}

	public void setType(Material m) {
		setTypeId(m.getId());
	}

	public Material getType() {
		return Material.getMaterial(getTypeId());
	}

	public byte getData() {
		return world.getDataAt(x, y, z);
	}

	public void setData(byte data) {
		world.setBlock(x, y, z, getTypeId(), data);
	}

	public boolean isEmpty() {
		return getTypeId() == 0;
	}

	public Block getRelative(BlockFace face) {
		return world.getBlockAt(x + face.dx, y + face.dy, z + face.dz);
	}

	/** Full light in the open, none inside a solid block. */
	public byte getLightLevel() {
		// Only 15 or 0 here, where Bukkit gives the block's actual light level.
		return (byte) (getTypeId() == 0 ? 15 : 0);
	}

	/** A sign post or wall sign gives a Sign, anything else a plain BlockState. */
	public BlockState getState() {
		int id = getTypeId();
		if (id == Material.SIGN_POST.getId() || id == Material.WALL_SIGN.getId()) return new Sign(this);
		return new BlockState(this);
	}
}
