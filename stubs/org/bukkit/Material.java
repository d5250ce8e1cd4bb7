// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material {
	AIR, WOOD_PLATE, STONE;

	public static Material getMaterial(String name) {
		for (Material m : values())
			if (m.name().equals(name))
				return m;
		return null;
	}
}
