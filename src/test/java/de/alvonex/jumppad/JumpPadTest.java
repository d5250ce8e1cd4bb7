/*
 * Drives the plugin end to end through the stub server. Each test starts a fresh server, joins one
 * operator and acts as that player. It checks the last chat line or the first velocity the plugin
 * set. The helpers use the world and op fields that start sets, so start must run first. Pads sit
 * at y 64, z 0, spaced along x so each check hits only the intended block.
 */
package de.alvonex.jumppad;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JumpPadTest {
	/**
	 * Both start calls in one test share this folder, which is how the saved file outlives the
	 * restart in activePadsSurviveRestart.
	 */
	@TempDir
	File plugins;
	Server server;
	World world;
	Player op;

	@BeforeEach
	void start() throws Exception {
		// The pad list is static. Clearing it keeps pads from an earlier test, or from before a
		// restart, out of the counts.
		JumpPad.jumpPadList.clear();
		server = new Server(plugins);
		server.start();
		world = server.getWorld("world");
		op = server.join("Op", true);
	}

	void block(int x, Material type) {
		world.getBlockAt(x, 64, 0).setType(type);
	}

	/** The operator stands on block (x, 64, 0), looks down at it and types the line. */
	void answers(int x, String line, String end) throws Exception {
		// Standing at the block's centre with pitch 90 makes the stub's line of sight fall
		// straight onto that block.
		server.move(op, new Location(world, x + 0.5, 64, 0.5, 0, 90));
		server.dispatchCommand(op, line);
		// Only the last message is checked, so earlier lines such as a help block are ignored.
		String answer = op.messages.get(op.messages.size() - 1);
		assertTrue(answer.endsWith(end), answer);
	}

	void pad(int x, String strengths) throws Exception {
		block(x, Material.WOOD_PLATE);
		answers(x, "pads create " + strengths, "successfully created a JumpPad!");
	}

	/** Steps onto block (x, 64, 0) facing yaw; gives the launch, or null. */
	String step(int x, float yaw) throws Exception {
		int before = op.velocities.size();
		server.move(op, new Location(world, x + 0.5, 64, 0.5, yaw, 0));
		// Returns the first velocity set during this move, formatted as x, y, z.
		return op.velocities.size() > before ? op.velocities.get(before).toString() : null;
	}

	@Test
	void padsCommandIsForOperatorsOnly() throws Exception {
		answers(0, "pads", "-----");
		// With no argument, the op gets a help block whose last line ends in dashes; message 1 is
		// the create usage line.
		assertEquals("§3/pads create [height] [wide]", op.messages.get(1));
		answers(0, "pads foo", "foo was not found.");
		Player player = server.join("Alex", false);
		server.dispatchCommand(player, "pads");
		assertTrue(player.messages.get(0).endsWith("no access to this command!"));
		CommandSender console = new CommandSender() {
			public void sendMessage(String message) {}
			public boolean hasPermission(String name) { return true; }
			public boolean isOp() { return true; }
		};
		assertTrue(server.dispatchCommand(console, "pads"));
	}

	@Test
	void createMakesPadOnPressurePlate() throws Exception {
		pad(0, "1 2");
		block(1, Material.WOOD_PLATE);
		block(2, Material.STONE);
		answers(1, "pads create 1 2", "already exist on your position!");
		answers(2, "pads create 1 2", "only create a Jump-Pad on a pressure plate.");
		answers(4, "pads create a 2", "must be a valid number.");
		answers(4, "pads create 0 2", "must be greater than 0");
		answers(4, "pads create -1 2", "must be greater than 0");
		answers(4, "pads create 1", "You have to use a strength.");
		assertTrue(op.messages.contains("§6JumpPads §8» §e/pads create [Height] [Wide]"));
		// Of all these attempts, only the first pad was made.
		assertEquals(1, JumpPad.jumpPadList.size());
	}

	@Test
	void steppingOnPadLaunchesAlongOneAxis() throws Exception {
		pad(0, "1 2");
		// Yaw -90 faces +X, so wide 2 goes along x and height 1 goes up. Facing yaw 180 (-Z) gives
		// -2 on z instead.
		assertEquals("2.0, 1.0, 0.0", step(0, -90));
		assertEquals("0.0, 1.0, -2.0", step(0, 180));
		assertNull(step(1, 0));
	}

	@Test
	void editChangesTheStrengthsOfAnActivePad() throws Exception {
		pad(0, "1 2");
		answers(0, "pads edit 3", "[height] and [wide]");
		answers(0, "pads edit a 4", "[height] and [wide]");
		answers(3, "pads edit 3 4", "This is not a JumpPad");
		answers(0, "pads edit 3 4", "You have edited this JumpPad.");
		// After edit 3 4, height 3 and wide 4 give 4, 3, 0 when facing +X.
		assertEquals("4.0, 3.0, 0.0", step(0, -90));
		answers(0, "pads delete", "You have deleted this JumpPad");
		// A deleted pad stays listed but inactive, and edit treats it as no pad.
		answers(0, "pads edit 2 2", "This is not a JumpPad");
	}

	@Test
	void deleteAndDeleteAllDeactivatePads() throws Exception {
		pad(0, "1 2");
		pad(3, "1 2");
		pad(6, "1 2");
		answers(0, "pads delete", "You have deleted this JumpPad");
		answers(0, "pads delete", "This is not a JumpPad");
		assertNull(step(0, -90));
		// Only the two pads still active are counted; the one deleted before is not counted again.
		answers(1, "pads deleteall", "§e2 Pads §ahave been destroyed.");
		assertNull(step(3, -90));
	}

	@Test
	void breakingOrLosingTheBlockDestroysPad() throws Exception {
		pad(0, "1 2");
		pad(3, "1 2");
		server.breakBlock(op, world.getBlockAt(0, 64, 0));
		assertEquals("JumpPad destroyed.", op.messages.get(op.messages.size() - 1));
		block(0, Material.WOOD_PLATE);
		assertNull(step(0, -90));
		// The block is changed without a break event, and the test expects the pad to be gone
		// after the next move.
		block(3, Material.AIR);
		step(1, 0);
		block(3, Material.WOOD_PLATE);
		assertNull(step(3, -90));
	}

	@Test
	void activePadsSurviveRestart() throws Exception {
		pad(0, "1 2");
		pad(3, "1 2");
		pad(6, "3 4");
		answers(3, "pads delete", "You have deleted this JumpPad");
		server.stop();
		assertTrue(new File(plugins, "JumpPad/JumpPads.yml").isFile());
		// A new server means a new world in which every block starts as air, so the pads can come
		// only from the saved file.
		start();
		assertEquals(2, JumpPad.jumpPadList.size());
		assertEquals(Material.AIR, world.getBlockAt(3, 64, 0).getType());
		assertEquals("2.0, 1.0, 0.0", step(0, -90));
		assertEquals("4.0, 3.0, 0.0", step(6, -90));
	}

	@Test
	void infoListsActivePads() throws Exception {
		pad(0, "1 2");
		pad(3, "1.5 2");
		answers(0, "pads delete", "You have deleted this JumpPad");
		op.messages.clear();
		answers(1, "pads info", "§e1 active JumpPads");
		// Strengths print as doubles, so 2 shows as 2.0. The deleted pad at x 0 is left out,
		// leaving one pad line plus the count.
		assertTrue(op.messages.get(0).endsWith("world 3 64 0 §3height 1.5 wide 2.0"));
		assertEquals(2, op.messages.size());
	}
}
