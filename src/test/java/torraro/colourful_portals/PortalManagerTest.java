/*
 * Exercises the portal lifecycle. A complete frame becomes a candidate under its block id. Pouring
 * portal fluid into the frame's opening fills it with portal blocks and moves it to the portal
 * list. Entities crossing a portal come out of the next portal of that colour, in list order.
 * Breaking a frame removes its portal from that ring and makes it a candidate again once repaired.
 * The class also checks that the world's own id is used as the dimension key, and the order in
 * which RaycastHelper.passedBlocks lists blocks.
 */
package torraro.colourful_portals;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1667;
import net.minecraft.class_1767;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3341;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import torraro.colourful_portals.portal.PortalRepresentation;
import torraro.colourful_portals.util.RaycastHelper;

class PortalManagerTest {
	static final class_2960 WHITE = class_2960.method_12829("minecraft:white_wool");
	TestGame game;

	@BeforeEach
	void start(@TempDir Path dir) throws Exception {
		game = new TestGame(dir);
	}

	@Test
	void completeFramesBecomeCandidates() {
		class_3218 world = game.overworld;
		TestGame.frame(world, new class_2338(0, 64, 0), class_2350.field_11034, TestGame.block("minecraft:white_wool"));
		TestGame.frame(world, new class_2338(10, 64, 0), class_2350.field_11035, TestGame.block("minecraft:orange_wool"));
		// Candidates are kept per frame block id, so the white and orange frames land in separate
		// lists.
		assertEquals(List.of(TestGame.rep(world, 0, 64, 0, class_2350.field_11034)), game.candidates().getPortals(WHITE));
		assertEquals(List.of(TestGame.rep(world, 10, 64, 0, class_2350.field_11035)), game.candidates().getPortals(class_2960.method_12829("minecraft:orange_wool")));

		TestGame.frame(world, new class_2338(20, 64, 0), class_2350.field_11034, TestGame.block("minecraft:white_wool"));
		// (20, 66, 0) is a side block of that frame (side 0, height 2), so making it air leaves
		// the frame incomplete.
		world.method_8652(new class_2338(20, 66, 0), class_2246.field_10124.method_9564(), 3);
		// (31, 65, 0) is an opening cell of the frame built next at x 30. Wool there blocks the
		// opening, so that frame is refused too and only the frame at x 0 is counted.
		world.method_8652(new class_2338(31, 65, 0), TestGame.block("minecraft:white_wool").method_9564(), 3);
		TestGame.frame(world, new class_2338(30, 64, 0), class_2350.field_11034, TestGame.block("minecraft:white_wool"));
		assertEquals(1, game.candidates().getPortals(WHITE).size());
	}

	@Test
	void pouringFluidIntoAFrameMakesAPortal() {
		class_3222 player = game.player(game.overworld, 1.5, 66, 0.5, 0, 90, ColourfulPortalsMod.PORTAL_FLUID_BUCKET_ITEM);
		TestGame.frame(game.overworld, new class_2338(0, 64, 0), class_2350.field_11034, TestGame.block("minecraft:white_wool"));
		player.interactItem(class_1268.field_5808);
		player.method_5768();
		game.tick(20);
		// The frame runs east, so its portal blocks must be white and on the X axis. The loop
		// checks the four corner cells of the 2 by 3 opening at x 1 to 2, y 65 to 67.
		class_2680 expected = ColourfulPortalsMod.PORTAL_BLOCK.getStateWith(class_1767.field_7952, class_2350.class_2351.field_11051);
		for (class_2338 cell : List.of(new class_2338(1, 65, 0), new class_2338(2, 65, 0), new class_2338(1, 67, 0), new class_2338(2, 67, 0))) {
			assertSame(expected, game.overworld.method_8320(cell));
		}
		assertSame(class_1802.field_8550, player.method_5998(class_1268.field_5808).method_7909());
		// Once filled, the frame moves from the candidate list to the portal list.
		assertEquals(List.of(TestGame.rep(game.overworld, 0, 64, 0, class_2350.field_11034)), game.portals().getPortals(WHITE));
		assertTrue(game.candidates().getPortals(WHITE).isEmpty());

		TestGame.frame(game.overworld, new class_2338(10, 64, 0), class_2350.field_11034, TestGame.block("minecraft:white_wool"));
		// A portal block already sitting in the opening must not stop the pour from filling the
		// rest and registering a second portal.
		game.overworld.method_8652(new class_2338(11, 65, 0), ColourfulPortalsMod.PORTAL_BLOCK.method_9564(), 3);
		game.pour(game.overworld, new class_2338(11, 65, 0));
		assertSame(expected, game.overworld.method_8320(new class_2338(12, 67, 0)));
		assertEquals(2, game.portals().getPortals(WHITE).size());
	}

	@Test
	void entitiesPassingAPortalComeOutOfTheNext() {
		game.portal(game.overworld, 0, 64, 0, class_2350.field_11034, "minecraft:white_wool");
		game.portal(game.nether, 0, 64, 10, class_2350.field_11035, "minecraft:white_wool");

		class_3222 player = game.walk(game.overworld, 1.5, 65, -0.3, 0.7);
		assertSame(game.nether, player.method_37908());
		// The overworld frame spans x 0 to 3 and the nether frame z 10 to 13, so the offset of 1.5
		// along the frame maps x 1.5 to z 11.5. The player ended 0.2 past the middle of the z 0
		// cell and is expected 0.2 past the middle of the x 0 cell, moving toward negative x: 0.5
		// - 0.2 = 0.3.
		assertEquals(new class_243(0.3, 65, 11.5), round(player.method_19538()));
		assertEquals(90f, player.method_36454());
		// The walk's speed of 1 (0.7 minus -0.3) along z must come out as the same speed along
		// negative x.
		assertEquals(new class_243(-1, 0, 0), round(player.method_18798()));
		assertTrue(player.method_14208());

		class_1667 arrow = class_1299.field_6122.method_5883(game.overworld);
		arrow.method_5814(1.5, 65.5, -0.3);
		arrow.method_18799(new class_243(0, 0, 0.5));
		game.overworld.method_8649(arrow);
		game.tick(2);
		assertSame(game.nether, arrow.method_37908());
		// For the same heading, the test expects the arrow's yaw to be -90 where the player's was
		// 90.
		assertEquals(-90f, arrow.method_36454());
		assertEquals(new class_243(-0.5, 0, 0), round(arrow.method_18798()));

		// x 5.5 lies outside the frame's span of x 0 to 3, so the same walk meets no portal.
		assertSame(game.overworld, game.walk(game.overworld, 5.5, 65, -0.3, 0.7).method_37908());
	}

	@Test
	void breakingAFrameRemovesItsPortalFromTheRing() {
		PortalRepresentation first = game.portal(game.overworld, 0, 64, 0, class_2350.field_11034, "minecraft:white_wool");
		PortalRepresentation broken = game.portal(game.nether, 0, 64, 10, class_2350.field_11035, "minecraft:white_wool");
		PortalRepresentation third = game.portal(game.overworld, 20, 64, 0, class_2350.field_11034, "minecraft:white_wool");
		assertEquals(List.of(first, broken, third), game.portals().getPortals(WHITE));

		// (0, 66, 10) is a side block of the nether frame, which runs south from (0, 64, 10).
		game.nether.method_8652(new class_2338(0, 66, 10), class_2246.field_10124.method_9564(), 3);
		assertEquals(List.of(first, third), game.portals().getPortals(WHITE));
		// Breaking the frame must also clear the portal blocks in its opening.
		assertTrue(game.nether.method_8320(new class_2338(0, 66, 11)).method_26215());
		class_1297 player = game.walk(game.overworld, 1.5, 65, -0.3, 0.7);
		// The ring now skips the nether portal, so the first portal leads to the third. The third
		// has the same orientation 20 blocks further east, so x moves by 20 and z stays 0.7.
		assertEquals(new class_243(21.5, 65, 0.7), round(player.method_19538()));

		game.nether.method_8652(new class_2338(0, 66, 10), TestGame.block("minecraft:white_wool").method_9564(), 3);
		// With the wool back the frame is whole but holds no fluid, so it returns as a candidate,
		// not a portal.
		assertEquals(List.of(broken), game.candidates().getPortals(WHITE));
	}

	@Test
	void aFrameInAWorldSharingADimensionTypeIsStoredUnderTheWorldsId() {
		class_3218 mining = new class_3218(class_5321.method_29179(class_7924.field_41223, class_2960.method_12829("colourful_portals:mining")), class_5321.method_29179(class_7924.field_41241, class_2960.method_12829("minecraft:overworld")));
		TestGame.frame(mining, new class_2338(0, 64, 0), class_2350.field_11034, TestGame.block("minecraft:white_wool"));
		// The world's key is colourful_portals:mining though its dimension type is the
		// overworld's, and the candidate must be stored under the world's key.
		assertEquals(List.of(TestGame.rep(mining, 0, 64, 0, class_2350.field_11034)), game.candidates().getPortals(WHITE));
	}

	@Test
	void passedBlocksListsEachBlockOnceWhenMovingBackwards() {
		// Moving from x 2.5 back to x 0.5 must list the blocks in the order passed, starting block
		// first, each exactly once.
		assertEquals(List.of(new class_2338(2, 0, 0), new class_2338(1, 0, 0), new class_2338(0, 0, 0)), RaycastHelper.passedBlocks(new class_243(2.5, 0.5, 0.5), new class_243(0.5, 0.5, 0.5)));
	}

	static class_243 round(class_243 v) {
		// Rounding each part to three decimals keeps floating-point noise in positions and
		// velocities from failing exact equality.
		return new class_243(Math.round(v.field_1352 * 1000) / 1000.0, Math.round(v.field_1351 * 1000) / 1000.0, Math.round(v.field_1350 * 1000) / 1000.0);
	}
}
