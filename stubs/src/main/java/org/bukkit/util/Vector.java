// Stand-in for the Bukkit API: a mutable 3D vector; equal when the coordinates are.
package org.bukkit.util;

public class Vector {
	protected double x, y, z;

	public Vector() {
	}

	public Vector(int x, int y, int z) {
		this((double) x, (double) y, (double) z);
	}

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
	public int getBlockX() { return (int) Math.floor(x); }
	public int getBlockY() { return (int) Math.floor(y); }
	public int getBlockZ() { return (int) Math.floor(z); }
	public Vector setX(double v) { x = v; return this; }
	public Vector setY(double v) { y = v; return this; }
	public Vector setZ(double v) { z = v; return this; }

	public static Vector getMinimum(Vector a, Vector b) {
		return new Vector(Math.min(a.x, b.x), Math.min(a.y, b.y), Math.min(a.z, b.z));
	}

	public static Vector getMaximum(Vector a, Vector b) {
		return new Vector(Math.max(a.x, b.x), Math.max(a.y, b.y), Math.max(a.z, b.z));
	}

	public Vector toBlockVector() {
		// Returns a plain Vector, where Bukkit returns a BlockVector.
		return new Vector(getBlockX(), getBlockY(), getBlockZ());
	}

	public double distance(Vector o) {
		return Math.sqrt((x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z));
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Vector)) return false;
		Vector v = (Vector) o;
		// Exact comparison here; Bukkit's Vector counts coordinates within a small epsilon as
		// equal.
		return x == v.x && y == v.y && z == v.z;
	}

	@Override
	public int hashCode() {
		return Double.hashCode(x) * 31 * 31 + Double.hashCode(y) * 31 + Double.hashCode(z);
	}

	@Override
	public String toString() {
		return x + "," + y + "," + z;
	}
}
