// Stand-in for the Bukkit API: item and block kinds with their numeric ids.
package org.bukkit;

/**
 * Kinds are looked up by name or id; only these exist here, so other ids give null where Bukkit
 * has a material.
 */
public enum Material {
	AIR(0), STONE(1), GRASS(2), DIRT(3), COBBLESTONE(4), WOOD(5), SAPLING(6), BEDROCK(7), WATER(8), LAVA(10),
	SAND(12), GRAVEL(13), GOLD_ORE(14), IRON_ORE(15), COAL_ORE(16), LOG(17), LEAVES(18), GLASS(20), WOOL(35),
	GOLD_BLOCK(41), IRON_BLOCK(42), TNT(46), TORCH(50), CHEST(54), DIAMOND_BLOCK(57), WORKBENCH(58),
	SIGN_POST(63), WOODEN_DOOR(64), WALL_SIGN(68), LEVER(69), STONE_BUTTON(77), REDSTONE_TORCH_ON(76),
	GLOWSTONE(89), BOW(261), ARROW(262), COAL(263), DIAMOND(264), IRON_INGOT(265), GOLD_INGOT(266),
	IRON_SWORD(267), WOOD_SWORD(268), STONE_SWORD(272), DIAMOND_SWORD(276), DIAMOND_SPADE(277),
	DIAMOND_PICKAXE(278), DIAMOND_AXE(279), STICK(280), BREAD(297), DIAMOND_HELMET(310),
	DIAMOND_CHESTPLATE(311), DIAMOND_LEGGINGS(312), DIAMOND_BOOTS(313), APPLE(260), SIGN(323),
	FISHING_ROD(346), EMERALD(388);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public static Material getMaterial(String name) {
		try {
			return valueOf(name);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	public static Material getMaterial(int id) {
		for (Material m : values()) {
			if (m.id == id) return m;
		}
		return null;
	}
}
