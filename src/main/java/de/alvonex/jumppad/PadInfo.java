/*
 * Walks the shared pad list in creation order, printing each active pad's world, block coordinates
 * and two strengths. The count covers only the printed pads, so an empty or all-inactive list
 * gives just the line with 0.
 */
package de.alvonex.jumppad;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Handles /pads info: a line for each active pad, then how many there are.
 */
public class PadInfo implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command,
			String label, String[] args) {

		int count = 0;
		for (JumpPad jp : JumpPad.jumpPadList) {
			if (jp.getActive()) {
				sender.sendMessage("§6JumpPads §8» §e" + jp.getWorld().getName() + " " + jp.getX() + " "
						+ jp.getY() + " " + jp.getZ() + " §3height " + jp.getStrengthHeight() + " wide "
						+ jp.getStrengthWide());
				count++;
			}
		}
		sender.sendMessage("§6JumpPads §8» §e" + count + " active JumpPads");
		return true;
	}

}
