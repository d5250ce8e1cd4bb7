/*
 * Handles the pads command for players who hold the jumppad permission and are operators. With no
 * arguments it prints usage; otherwise the first argument selects create, edit, delete, deleteall
 * or info. Pads are chosen by the block the player looks at, and delete and edit only change the
 * flag or strengths of matching active entries in JumpPad.jumpPadList. Every path returns true, so
 * Bukkit never falls back to the command's usage text.
 */
package de.alvonex.jumppad;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PadCommandHandler implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command,
			String label, String[] args) {

		if (!(sender instanceof Player)) {
			sender.sendMessage("§6JumpPads §8» §cOnly players can use this command!");
			return true;
		}

		Player player = (Player) sender;

		// Both conditions are required, so a player with the permission who is not an operator is
		// refused. The same check is repeated in createJumpPad and destroyPads.
		if (!player.hasPermission("jumppad") || !player.isOp()) {
			player.sendMessage("§6JumpPads §8» §cYou have no access to this command!");
			return true;
		}

		if (args.length < 1) {

			player.sendMessage("§6-----------------------------------------------");
			player.sendMessage("§3/pads create [height] [wide]");
			player.sendMessage("§e/pads deleteall");
			player.sendMessage("§3/pads delete");
			player.sendMessage("§e/pads edit [height] [wide]");
			player.sendMessage("§3/pads info");
			player.sendMessage("§6-----------------------------------------------");
			return true;
		}

		String param = args[0];

		if ("create".equals(param)) {

			return createJumpPad(sender, args);

		} else if ("deleteall".equals(param)) {

			return destroyPads(sender);

		} else if ("info".equals(param)) {

			// Info is handed to PadInfo with the full argument array, including the word info
			// itself at index 0.
			new PadInfo().onCommand(sender, command, label, args);
			return true;

		} else if ("edit".equals(param)) {

			return editJumpPad(sender, args);

		} else if ("delete".equals(param)) {

			return deletePad(sender);

		} else {
			player.sendMessage("Command §6JumpPads §8» §c"+param+" was not found.");
			return true;
		}

	}

	private boolean deletePad(CommandSender sender) {

		Player player = (Player) sender;

		// The target is the block the player looks at, searched up to 20 blocks away.
		Location loc = player.getTargetBlock(null, 20).getLocation();
		Block block = loc.getBlock();

		// If several active entries share the block, the last one in the list wins.
		JumpPad pad = null;
		for (JumpPad jp : JumpPad.jumpPadList) {
			if (jp.getActive() && jp.getBlock().equals(block)) {
				pad = jp;
			}
		}

		if (pad == null) {
			player.sendMessage("§6JumpPads §8» §cThis is not a JumpPad");
			return true;
		}

		player.sendMessage("§6JumpPads §8» §4You have deleted this JumpPad");
		// Deactivating keeps the entry in the list, and the save on disable then leaves it out of
		// the file.
		pad.setActive(false);

		return true;
	}

	private boolean editJumpPad(CommandSender sender, String[] args) {

		Player player = (Player) sender;

		Location loc = player.getTargetBlock(null, 20).getLocation();
		Block block = loc.getBlock();

		double height = 0;
		double wide = 0;
		// At least three arguments are needed, and anything after the second number is ignored.
		// Unlike create, zero or negative strengths are not rejected here.
		if (args.length < 3) {
			player.sendMessage("§6JumpPads §8» §3You have to enter [height] and [wide]");
			return true;
		} else {
			try {
				height = Double.parseDouble(args[1]);
				wide = Double.parseDouble(args[2]);
			} catch (NumberFormatException ex) {
				player.sendMessage("§6JumpPads §8» §3You have to enter [height] and [wide]");
				return true;
			}
		}
		JumpPad pad = null;
		// As in deletePad, the last active entry on the block is the one edited.
		for (JumpPad jp : JumpPad.jumpPadList) {
			if (jp.getActive() && jp.getBlock().equals(block)) {
				pad = jp;
			}
		}

		if (pad == null) {
			player.sendMessage("§6JumpPads §8» §cThis is not a JumpPad");
			return true;
		}

		pad.setStrengthHeight(height);
		pad.setStrengthWide(wide);

		player.sendMessage("§6JumpPads §8» §bYou have edited this JumpPad.");
		return true;

	}

	private boolean createJumpPad(CommandSender sender, String[] args) {

		Player player = (Player) sender;

		if (!player.hasPermission("jumppad") || !player.isOp()) {
			player.sendMessage("§6JumpPads §8» §cYou have no access to this command!");
			return true;
		}

		double strengthHeight = 0;
		double strengthWide = 0;

		// Exactly three arguments are accepted, so /pads create 2 is refused with the usage hint.
		if (args.length == 3) {
			try {
				strengthHeight = Double.parseDouble(args[1]);
				strengthWide = Double.parseDouble(args[2]);
			} catch (NumberFormatException ex) {
				player.sendMessage("§6JumpPads §8» §3The strength must be a valid number.");
				return true;
			}

			if (strengthHeight > 0 && strengthWide > 0) {

				Location loc = player.getTargetBlock(null, 20).getLocation();

				System.out.println(loc.getBlock().getType().name());

				for (JumpPad j : JumpPad.jumpPadList) {
					// The world check comes first because Location.distance throws for locations
					// in different worlds. Distances are measured between block corners, so with a
					// pad at x 10 a target at x 11 is refused, while x 12 (distance 2) is allowed.
					if (j.getWorld().equals(loc.getWorld()) && j.getBlock().getLocation().distance(loc) < 2
							&& j.getActive()) {
						player.sendMessage("§6JumpPads §8» §cA JumpPad already exist on your position!");
						return true;
					}
				}

				Block block = loc.getBlock();

				// Only a wooden pressure plate can become a pad, and this is checked after the
				// spacing test.
				if (!block.getType().equals(Material.WOOD_PLATE)) {
					player.sendMessage("§6JumpPads §8» §eYou can only create a Jump-Pad on a pressure plate.");
					return true;
				}

				new JumpPad(block, strengthHeight, strengthWide);
				player.sendMessage("§6JumpPads §8» §aYou have successfully created a JumpPad!");
				return true;
			} else {

				player.sendMessage("§6JumpPads §8» §3The strength must be greater than 0");
				return true;

			}
		} else {

			player.sendMessage("§6JumpPads §8» §e/pads create [Height] [Wide]");
			player.sendMessage("§6JumpPads §8» §3You have to use a strength.");
			return true;

		}

	}

	private boolean destroyPads(CommandSender sender) {

		Player player = (Player) sender;

		if (!player.hasPermission("jumppad") || !player.isOp()) {
			player.sendMessage("§6JumpPads §8» §cYou have no access to this command!");
			return true;
		}

		if (JumpPad.jumpPadList.size() > 0) {
			// The count covers the pads deactivated here. An empty list sends no message.
			int size = 0;
			for (JumpPad jp : JumpPad.jumpPadList) {
				if (jp.getActive())
					size++;
				jp.setActive(false);
			}
			player.sendMessage("§6JumpPads §8» §e" + size + " Pads §ahave been destroyed.");
			return true;
		}

	return true;	
	}

}
