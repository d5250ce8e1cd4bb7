// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.util.Vector;

public class Player implements CommandSender {
	private final String name;
	private final boolean op;
	private Location location;
	/** Kept for the tests. */
	public final List<String> messages = new ArrayList<>();
	public final List<Vector> velocities = new ArrayList<>();

	public Player(String name, boolean op, Location location) { this.name = name; this.op = op; this.location = location; }

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
		messages.add(message);
	}

	/** A permission that no plugin.yml declares is granted to operators only. */
	@Override
	public boolean hasPermission(String permission) { return op; }

	@Override
	public boolean isOp() { return op; }

	public Location getLocation() { return location; }

	public void setLocation(Location location) { this.location = location; }

	public void setVelocity(Vector velocity) {
		System.out.println("[" + name + "] velocity " + velocity);
		velocities.add(velocity);
	}

	/** The first block that is not air on the line of sight. */
	public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
		Vector d = location.getDirection();
		for (double t = 0;; t += 0.05) {
			Block block = location.clone().subtract(-d.getX() * t, -1.62 - d.getY() * t, -d.getZ() * t).getBlock();
			if (block.getType() != Material.AIR || t >= maxDistance)
				return block;
		}
	}
}
