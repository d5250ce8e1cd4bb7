/*
 * Holds one pad's block, its height and wide launch strengths and an active flag that callers
 * check before using the pad. The constructor adds each new pad to the static shared list, so
 * creating a pad is the only step needed for it to show up wherever that list is walked, such as
 * the info command. Two pads built on the same block would both stay listed.
 */
package de.alvonex.jumppad;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.World;
import org.bukkit.block.Block;

/**
 * Every pad made stays in jumpPadList; deleted or broken pads are only marked inactive.
 */
public class JumpPad {

	/**
	 * Static and mutable, so its contents outlive a plugin restart in the same JVM; the tests
	 * clear it before each start.
	 */
	public static List<JumpPad> jumpPadList = new ArrayList<JumpPad>();

	private final Block block;
	private double strengthHeight;
	private double strengthWide;
	private boolean active = true;

	public JumpPad(Block block, double strengthHeight, double strengthWide) {
		this.block = block;
		this.strengthHeight = strengthHeight;
		this.strengthWide = strengthWide;
		jumpPadList.add(this);
	}

	public Block getBlock() {
		return block;
	}

	public World getWorld() {
		return block.getWorld();
	}

	public int getX() {
		return block.getX();
	}

	public int getY() {
		return block.getY();
	}

	public int getZ() {
		return block.getZ();
	}

	public boolean getActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public double getStrengthHeight() {
		return strengthHeight;
	}

	public void setStrengthHeight(double strengthHeight) {
		this.strengthHeight = strengthHeight;
	}

	public double getStrengthWide() {
		return strengthWide;
	}

	public void setStrengthWide(double strengthWide) {
		this.strengthWide = strengthWide;
	}

}
