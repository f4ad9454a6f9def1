/*
 * Detects and checks fixed-size portal frames in a world using the PORTAL template. The template
 * is a 4-wide, 5-tall grid: X cells must be the frame block, O cells form the 2×3 interior, and N
 * corners are ignored. findPortalCandidates starts from one position, tries every lower corner
 * that could put that position on the frame, and keeps the corners the template check accepts.
 * Each result is a box spanning the whole grid plus the world's dimension id. The package-level
 * wrappers all funnel into one private cell-by-cell check and differ only in how strictly interior
 * cells are judged. Orientation is never stored; it is re-derived from the box's x extent.
 */
package torraro.colourful_portals.portal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Optional;

import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2382;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3341;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

import torraro.colourful_portals.ColourfulPortalsMod;

public class PortalHelper {
	
	/**
	 * Row index is the upward offset from the lower corner and column index is the offset along
	 * the portal's sideways axis. The candidate offsets and sizes in findPortalCandidates are
	 * hard-coded for this 4×5 shape, so changing the grid means changing them too.
	 */
	public static final char[][] PORTAL = {
			{'N', 'X', 'X', 'N'},
			{'X', 'O', 'O', 'X'},
			{'X', 'O', 'O', 'X'},
			{'X', 'O', 'O', 'X'},
			{'N', 'X', 'X', 'N'}
	};
	/**
	 * Yields the six interior positions of a stored portal. It starts at the box's minimum corner,
	 * steps sideways along the axis chosen by getAxisW, and goes bottom row first, left to right
	 * within each row.
	 */
	static Iterator<class_2338> insideOf(PortalRepresentation portal) {
		class_3341 portalBox = portal.location();
		class_2350 axisW = getAxisW(portalBox);
		class_2382 dir = axisW.method_10163();
		class_2338 startPos = new class_2338(portalBox.method_35415(), portalBox.method_35416(), portalBox.method_35417());

		return new BlockPosIterator(startPos, dir, 'O');	
	}
	
	/**
	 * Strictest mode: besides a complete frame, every interior cell must already hold portal fluid
	 * or the portal block.
	 */
	static boolean isValidPortal(class_3218 world, PortalRepresentation portal, class_2960 blockId) {
		return isValidPortal(world, portal.location(), blockId, true, false);
	}
	/**
	 * Loosest mode: only the frame must be complete, and no interior cell may be the frame block.
	 */
	static boolean isValidCandidate(class_3218 world, PortalRepresentation portal, class_2960 blockId) {
		return isValidPortal(world, portal.location(), blockId, false, false);
	}
	/**
	 * When hasToBeFilledCorrectly is true, every O cell must hold portal fluid or the portal
	 * block.
	 */
	private static boolean isValidPortal(class_3218 world, class_3341 portal, class_2960 blockId, boolean hasToBeFilledCorrectly, boolean placementCheck) {
		// The box's minimum corner serves as the template's lower corner, and blockId is resolved
		// through the block registry before the check.
		class_2350 axisW = getAxisW(portal);
		return isValidPortal(world, class_7923.field_41175.method_10223(blockId), new class_2338(portal.method_35415(), portal.method_35416(), portal.method_35417()), hasToBeFilledCorrectly, axisW, placementCheck );
	}
	static class_2350 getAxisW(PortalRepresentation portalRepresentation) {
		return getAxisW(portalRepresentation.location());
	}

	// a portal wider than 3 along x is oriented east, otherwise south
	static class_2350 getAxisW(class_3341 fromPortalBox) {		
		// Example: an east-facing box spans lowerCorner.x to lowerCorner.x+3, so max−min is 3 > 2;
		// a south-facing box has max−min of 0.
		if (fromPortalBox.method_35418() - fromPortalBox.method_35415() > 2) {
			return class_2350.field_11034;
		} else {
			return class_2350.field_11035;
		}
	}
	/**
	 * Returns every complete frame of the given block that could contain pos as a frame cell, each
	 * tested in candidate mode. If no direction leads to an opposite frame block, the list is
	 * empty.
	 */
	static List<PortalRepresentation> findPortalCandidates(class_3218 world, class_2338 pos, class_2960 blockId) {
		class_2248 block = class_7923.field_41175.method_10223(blockId);
		ArrayList<PortalRepresentation> portals = new ArrayList<>();

		directions:
		for (class_2350 direction : class_2350.values()) {
			// The opposite frame side lies size−1 away: 3 cells across the 4-wide grid
			// horizontally, or 4 cells across the 5-tall grid vertically.
			int size = 4;
			if (direction == class_2350.field_11036 || direction == class_2350.field_11033) {
				size = 5;
			}

			// the blocks between pos and the opposite frame side must not be frame blocks
			for (int i = 1; i < size - 1; i++) {
				if (world.method_8320(pos.method_10081(direction.method_10163().method_35862(i))).method_27852(block)) {
					continue directions;
				}
			}
			// Example: going up from (10,64,5) with (10,65..67,5) free of the frame block and
			// (10,68,5) a frame block, pos must be bottom-row column 1 or 2. So corners (9,64,5)
			// and (8,64,5) are tried on the east axis, and (10,64,4) and (10,64,3) on the south
			// axis.
			if (world.method_8320(pos.method_10081(direction.method_10163().method_35862(size - 1))).method_27852(block)) {
				class_2338 lowerCorner;
				switch (direction) {
					// Here pos must be a top-row frame cell, four above the lower corner, in
					// column 1 or 2 on either axis.
					case field_11033:
						lowerCorner = pos.method_10069(-1, -4, 0);
						getPortalStartingAt(world, block, lowerCorner, class_2350.field_11034).ifPresent(portals::add);
						
						lowerCorner = pos.method_10069(-2, -4, 0);
						getPortalStartingAt(world, block, lowerCorner, class_2350.field_11034).ifPresent(portals::add);
						
						lowerCorner = pos.method_10069(0, -4, -1);
						getPortalStartingAt(world, block, lowerCorner, class_2350.field_11035).ifPresent(portals::add);

						lowerCorner = pos.method_10069(0, -4, -2);
						getPortalStartingAt(world, block, lowerCorner, class_2350.field_11035).ifPresent(portals::add);
						
						break;
					case field_11036:
						lowerCorner = pos.method_10069(-1, 0, 0);
						getPortalStartingAt(world, block, lowerCorner, class_2350.field_11034).ifPresent(portals::add);
						
						lowerCorner = pos.method_10069(-2, 0, 0);
						getPortalStartingAt(world, block, lowerCorner, class_2350.field_11034).ifPresent(portals::add);
						
						lowerCorner = pos.method_10069(0, 0, -1);
						getPortalStartingAt(world, block, lowerCorner, class_2350.field_11035).ifPresent(portals::add);

						lowerCorner = pos.method_10069(0, 0, -2);
						getPortalStartingAt(world, block, lowerCorner, class_2350.field_11035).ifPresent(portals::add);
						
						break;
						
						
					// Here pos is column 3 of a south-axis portal at row 1, 2 or 3, so the corner
					// lies three back along z and only its height is unknown.
					case field_11043:
						lowerCorner = pos.method_10069(0, -1, -3);
						getPortalStartingAt(world, block, lowerCorner, class_2350.field_11035).ifPresent(portals::add);
						
						lowerCorner = pos.method_10069(0, -2, -3);
						getPortalStartingAt(world, block, lowerCorner, class_2350.field_11035).ifPresent(portals::add);
						
						lowerCorner = pos.method_10069(0, -3, -3);
						getPortalStartingAt(world, block, lowerCorner, class_2350.field_11035).ifPresent(portals::add);
						
						break;
					// Here pos is column 0 of a south-axis portal, so the corner shares its z and
					// only its height varies over rows 1 to 3.
					case field_11035:
						lowerCorner = pos.method_10069(0, -1, 0);
						getPortalStartingAt(world, block, lowerCorner, class_2350.field_11035).ifPresent(portals::add);
						
						lowerCorner = pos.method_10069(0, -2, 0);
						getPortalStartingAt(world, block, lowerCorner, class_2350.field_11035).ifPresent(portals::add);

						lowerCorner = pos.method_10069(0, -3, 0);
						getPortalStartingAt(world, block, lowerCorner, class_2350.field_11035).ifPresent(portals::add);
						
						break;
					// Same idea on the east axis: pos is column 3, so the corner lies three back
					// along x.
					case field_11039:
						lowerCorner = pos.method_10069(-3, -1, 0);
						getPortalStartingAt(world, block, lowerCorner, class_2350.field_11034).ifPresent(portals::add);

						lowerCorner = pos.method_10069(-3, -2, 0);
						getPortalStartingAt(world, block, lowerCorner, class_2350.field_11034).ifPresent(portals::add);

						lowerCorner = pos.method_10069(-3, -3, 0);
						getPortalStartingAt(world, block, lowerCorner, class_2350.field_11034).ifPresent(portals::add);

						break;
					// Here pos is column 0 of an east-axis portal, so the corner shares its x and
					// only its height varies.
					case field_11034:

						lowerCorner = pos.method_10069(0, -1, 0);
						getPortalStartingAt(world, block, lowerCorner, class_2350.field_11034).ifPresent(portals::add);

						lowerCorner = pos.method_10069(0, -2, 0);
						getPortalStartingAt(world, block, lowerCorner, class_2350.field_11034).ifPresent(portals::add);

						lowerCorner = pos.method_10069(0, -3, 0);
						getPortalStartingAt(world, block, lowerCorner, class_2350.field_11034).ifPresent(portals::add);

						break;
				}
			}
		}

		return portals;
	}
	private static Optional<PortalRepresentation> getPortalStartingAt(class_3218 world, class_2248 block, class_2338 lowerCorner, class_2350 direction) {
		class_2382 sidewardsOffset = direction.method_10163().method_35862(3);
		class_2382 upwardsOffset = class_2350.field_11036.method_10163().method_35862(4);
		if (isValidPortal(world, block, lowerCorner, false, direction, false)) {
			// The box spans 3 sideways and 4 up, corners included. That width is what getAxisW
			// later reads to recover the direction.
			var location = class_3341.method_34390(lowerCorner, lowerCorner.method_10081(sidewardsOffset).method_10081(upwardsOffset));
			return Optional.of(new PortalRepresentation(location, getDimId(world)));
		}
		return Optional.empty();
	}
	/**
	 * Placement mode: each interior cell must pass the block state's method_45474 check or already
	 * hold portal fluid or the portal block.
	 */
	public static boolean isPortalPlaceable(class_3218 world, PortalRepresentation portal, class_2960 blockId) {
		return isValidPortal(world, portal.location(), blockId, false, true);
	}
	/**
	 * Walks all 20 template cells and returns false at the first mismatch. Cells marked N match
	 * neither case and are never read.
	 */
	private static boolean isValidPortal(class_3218 world, class_2248 block, class_2338 lowerCorner, boolean hasToBeFilledCorrectly, class_2350 direction, boolean placementCheck) {
		for (int i = 0; i < PORTAL.length; i++) {
			for (int j = 0; j < PORTAL[i].length; j++) {
				class_2382 sidewardsOffset = direction.method_10163().method_35862(j);
				class_2382 upwardsOffset = class_2350.field_11036.method_10163().method_35862(i);
				class_2338 curr = lowerCorner.method_10081(sidewardsOffset).method_10081(upwardsOffset);
				switch (PORTAL[i][j]) {
					case 'O' -> {
						class_2680 blockState = world.method_8320(curr);
						// Only in strict mode; an interior that is empty or partly filled fails
						// here.
						if (hasToBeFilledCorrectly &&
								!(blockState.method_26227().method_39360(ColourfulPortalsMod.PORTAL_FLUID) ||
										blockState.method_26204().equals(ColourfulPortalsMod.PORTAL_BLOCK))) {
							return false;
						}
						if ((placementCheck &&
								!(blockState.method_45474() ||
										blockState.method_26227().method_39360(ColourfulPortalsMod.PORTAL_FLUID) ||
										blockState.method_26204().equals(ColourfulPortalsMod.PORTAL_BLOCK)))) {
							return false;
						}
						// In every mode, a frame block inside the interior rejects the shape, so a
						// solid 4×5 wall of the block never counts as a portal.
						if (blockState.method_27852(block)) {
							return false;
						}
					}
					case 'X' -> {
						if (!world.method_8320(curr).method_27852(block)) {
							return false;
						}
					}
				}
			}

		}
		return true;
	}
	/**
	 * pos is a flattened index over the 20 template cells (row = pos / 4, column = pos % 4). next
	 * skips cells whose character differs from filter and throws once the index passes the last
	 * cell.
	 */
	private static class BlockPosIterator implements Iterator<class_2338> {
		private final class_2338 startPos;
		private final class_2382 dir;
		private final char filter;
		
		int pos;
		int size;
		static final class_2382 up = class_2350.field_11036.method_10163();

		public BlockPosIterator(class_2338 startPos, class_2382 dir, char filter) {
			this.startPos = startPos;
			this.dir = dir;
			this.filter = filter;
			size = PORTAL.length * PORTAL[0].length;
		}


		@Override
		public boolean hasNext() {
			return peekNext() != null;
		}
		
		@Override
		public class_2338 next() {
			while (pos < size) {
				int i = pos / PORTAL[0].length;
				int j = pos % PORTAL[0].length;
				pos++;
				if (PORTAL[i][j] == filter) {
					return startPos.method_10081(up.method_35862(i)).method_10081(dir.method_35862(j));
				}
			}
			throw new NoSuchElementException();
		}
		/**
		 * Runs the same scan on a local copy of pos so hasNext consumes nothing; null marks
		 * exhaustion.
		 */
		private class_2338 peekNext() {
			int pos = this.pos;
			while (pos < size) {
				int i = pos / PORTAL[0].length;
				int j = pos % PORTAL[0].length;
				pos++;
				if (PORTAL[i][j] == filter) {
					return startPos.method_10081(up.method_35862(i)).method_10081(dir.method_35862(j));
				}
			}
			return null;
		}
		
	}
	/**
	 * Returns null when the server has no world for the stored dimension id.
	 */
	@Nullable
	public static class_3218 getPortalWorld(MinecraftServer server, PortalRepresentation fromPortalRepresentation) {
		return server.method_3847(class_5321.method_29179(class_7924.field_41223, fromPortalRepresentation.dimensionId()));
	}
	public static class_2960 getDimId(class_3218 world) {
		return world.method_27983().method_29177();
	}
	
	
}
