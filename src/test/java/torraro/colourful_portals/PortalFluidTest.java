/*
 * Checks that portal fluid keeps its volume. Each fluid state carries an AMOUNT and a bucket holds
 * 16, so pouring, spreading, topping up and scooping must leave the summed amount the test
 * expects. The helpers lay a stone floor, wall in one-cell pits preset to an amount, and put a
 * player above a cell looking straight down to use the held item. total() adds every AMOUNT in a
 * box around the origin, and amount() fails on any cell that has not yet settled.
 */
package torraro.colourful_portals;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import net.minecraft.class_1268;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3610;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import torraro.colourful_portals.portal_fluid.PortalFluid;

class PortalFluidTest {
	TestGame game;
	class_3218 world;

	@BeforeEach
	void start(@TempDir Path dir) throws Exception {
		game = new TestGame(dir);
		world = game.overworld;
	}

	void stone(int x, int y, int z) {
		world.method_8652(new class_2338(x, y, z), TestGame.block("minecraft:stone").method_9564(), 3);
	}

	void floor() {
		for (int x = -6; x <= 6; x++) for (int z = -6; z <= 6; z++) stone(x, 64, z);
	}

	/** A stone floor at y 64 from -6 to 6, and the bucket poured on it at (0, 65, 0). */
	void puddle() {
		floor();
		assertSame(class_1802.field_8550, use(ColourfulPortalsMod.PORTAL_FLUID_BUCKET_ITEM, 0, 0).method_5998(class_1268.field_5808).method_7909());
		// A hundred ticks gives the poured fluid time to spread and come to rest, since amount()
		// fails on any cell still flowing.
		game.tick(100);
	}

	/** A one-cell pit at (x, 65, 0), open above, holding the amount, settled. */
	class_2338 pit(int x, int amount, boolean roofed) {
		stone(x, 64, 0);
		// The four side neighbours at y 65 are walled. Only the x and z of each direction's offset
		// are used, so the pit must lie on z 0.
		for (class_2350 side : new class_2350[]{class_2350.field_11043, class_2350.field_11035, class_2350.field_11039, class_2350.field_11034}) stone(x + side.method_10163().method_10263(), 65, side.method_10163().method_10260());
		if (roofed) stone(x, 66, 0);
		class_2338 pos = new class_2338(x, 65, 0);
		// The fluid state is set straight into the cell with the given AMOUNT, without going
		// through a bucket.
		world.method_8652(pos, ColourfulPortalsMod.PORTAL_FLUID.method_15785().method_11657(PortalFluid.AMOUNT, amount).method_15759(), 3);
		game.tick(10);
		return pos;
	}

	/** A player above (x, 65, z), looking down, uses the item in hand. */
	class_3222 use(class_1792 item, int x, int z) {
		class_3222 player = game.player(world, x + 0.5, 66.2, z + 0.5, 0, 90, item);
		player.interactItem(class_1268.field_5808);
		player.method_5768();
		return player;
	}

	int total() {
		int total = 0;
		// The box spans x and z from -8 to 8, so the pits at x 20 and 30 lie outside it and never
		// add to the total.
		for (int x = -8; x <= 8; x++) for (int y = 64; y <= 68; y++) for (int z = -8; z <= 8; z++) total += amount(new class_2338(x, y, z));
		return total;
	}

	int amount(class_2338 pos) {
		class_3610 fluid = world.method_8316(pos);
		// A cell must be empty or still, so counting before the fluid has settled fails instead of
		// giving a wrong sum.
		assertTrue(fluid.method_15769() || fluid.method_15771(), "settled at " + pos);
		return fluid.method_15769() ? 0 : fluid.method_11654(PortalFluid.AMOUNT);
	}

	@Test
	void aPouredBucketSpreadsAndSettlesKeepingItsVolume() {
		puddle();
		assertEquals(16, total());
		assertTrue(amount(new class_2338(0, 65, 0)) < 16);
		class_2680 fluidBlock = world.method_8320(new class_2338(0, 65, 0));
		// The fluid block must drop nothing when broken.
		assertTrue(ColourfulPortalsMod.PORTAL_FLUID_BLOCK.method_9560(fluidBlock, null).isEmpty());
	}

	@Test
	void aFullBucketTopsUpSettledFluidOrIsRefusedWithoutRoom() {
		floor();
		class_2338 open = pit(0, 10, false);
		use(ColourfulPortalsMod.PORTAL_FLUID_BUCKET_ITEM, 0, 0);
		game.tick(100);
		// 10 in the pit plus 16 poured makes 26. The pit cell tops out at 16 and the other 10 runs
		// out over the floor, so the total holds at 26.
		assertEquals(16, amount(open));
		assertEquals(26, total());

		class_2338 roofed = pit(20, 16, true);
		class_3222 player = game.player(world, 20.5, 66.2, 0.5, 0, 90, ColourfulPortalsMod.PORTAL_FLUID_BUCKET_ITEM);
		class_2680 before = world.method_8320(roofed);
		// Placing fluid into a full cell with stone below, on every side and above must report
		// false and leave the cell's state as it was.
		assertFalse(((net.minecraft.class_1755) ColourfulPortalsMod.PORTAL_FLUID_BUCKET_ITEM).method_7731(player, world, roofed, null));
		assertSame(before, world.method_8320(roofed));
	}

	@Test
	void anEmptyBucketTakesSixteenOrNothing() {
		class_2338 full = pit(20, 16, false);
		assertSame(ColourfulPortalsMod.PORTAL_FLUID_BUCKET_ITEM, use(class_1802.field_8550, 20, 0).method_5998(class_1268.field_5808).method_7909());
		assertTrue(world.method_8320(full).method_26215());

		class_2338 low = pit(30, 10, false);
		assertSame(class_1802.field_8550, use(class_1802.field_8550, 30, 0).method_5998(class_1268.field_5808).method_7909());
		// A cell holding 10 is less than a bucketful, so nothing is taken and the bucket stays
		// empty.
		assertEquals(10, amount(low));

		puddle();
		int x = 0;
		while (amount(new class_2338(x, 65, 0)) == 0) x++;
		assertSame(ColourfulPortalsMod.PORTAL_FLUID_BUCKET_ITEM, use(class_1802.field_8550, x, 0).method_5998(class_1268.field_5808).method_7909());
		// The puddle's 16 lies spread over several cells, yet one scoop on any of them must take
		// all of it.
		assertEquals(0, total());
	}
}
