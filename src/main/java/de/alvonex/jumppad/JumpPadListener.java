/*
 * Turns registered pads into launchers. Each player move scans the shared JumpPad.jumpPadList,
 * retires pads whose block has become air, and pushes a player standing in an active pad's block.
 * Breaking a pad's block retires that pad.
 */
package de.alvonex.jumppad;

import javax.security.auth.DestroyFailedException;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.util.Vector;

public class JumpPadListener implements Listener {

	@EventHandler
	public void onPlayerBreakBlock(BlockBreakEvent event)
			throws DestroyFailedException {
		Player player = event.getPlayer();

		for (JumpPad jumpPad : JumpPad.jumpPadList) {
			// Each matching active pad is deactivated and sends its own message, so duplicate
			// entries on one block produce several messages.
			if (jumpPad.getActive() && jumpPad.getBlock().equals(event.getBlock())) {
				jumpPad.setActive(false);
				player.sendMessage("JumpPad destroyed.");
			}
		}
	}

	@EventHandler
	public void onPlayerStepOnPad(PlayerMoveEvent event) {
		
		if (JumpPad.jumpPadList.isEmpty())
			return;
		
		Player player = event.getPlayer();
		
		for (JumpPad jumpPad : JumpPad.jumpPadList) {
			if (jumpPad.getActive()) {
				if (jumpPad.getBlock().getType().equals(Material.AIR)) {
					jumpPad.setActive(false);
					continue;
				}
				if (jumpPad.getBlock().equals(player.getLocation().getBlock())) {
					Vector v = player.getLocation().getDirection();
					// The look direction is snapped to one axis: x wins when its magnitude exceeds
					// 0.6, otherwise z is used. Looking at (0.8, -0.3, 0.5) gives x 1 and z 0, so
					// the velocity becomes (wide, height, 0).
					double dirZ = Math.signum(v.getZ());
					double dirX = 0;
					if(v.getX() > 0.6 || v.getX() < -0.6){
						dirX = Math.signum(v.getX());
						dirZ = 0;
					}
					v.setY(jumpPad.getStrengthHeight());
					v.setZ(jumpPad.getStrengthWide() * dirZ);
					v.setX(jumpPad.getStrengthWide() * dirX);
					player.setVelocity(v);
				}
			}
		}
		
	}

}
