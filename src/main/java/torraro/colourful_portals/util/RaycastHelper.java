/*
 * Walks a segment through the block grid and tests whether a segment crosses a block's centre
 * plane inside that block. passedBlocks advances a fraction currDelta from 0 to 1 by the smallest
 * step reaching the next integer boundary on any axis, recording each block it enters.
 */
package torraro.colourful_portals.util;

import java.util.LinkedList;
import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;

public class RaycastHelper {
	public static List<class_2338> passedBlocks(class_243 from, class_243 to) {
		LinkedList<class_2338> positions = new LinkedList<>();

		class_243 difference = to.method_1020(from);
		if (to.equals(from)) {
			// A zero-length segment yields an empty list, not the block containing from.
			return List.of();
		}

		double[] diff = new double[]{difference.method_10216(), difference.method_10214(), difference.method_10215()};
		double[] start = new double[]{from.method_10216(), from.method_10214(), from.method_10215()};
		double[] pos = new double[]{from.method_10216(), from.method_10214(), from.method_10215()};
		double[] blockCorner = new double[3];
		class_2338 currentBlockPos = class_2338.method_49637(pos[0], pos[1], pos[2]);
		double currDelta = 0;
		while (currDelta < 1) {
			positions.add(currentBlockPos);

			// Starting at 1 caps the step, so the loop ends once no boundary lies before the end
			// point.
			double minMissing = 1;
			for (int i = 0; i < 3; i++) {
				if (diff[i] == 0) {
					continue;
				}
				// Fraction of the segment needed to reach the next integer on axis i: pos 2.3 with
				// diff 2 gives (3 - 2.3) / 2 = 0.35; pos exactly 3.0 moving positive targets 4,
				// never 3, so each step makes progress.
				double curr = (round(pos[i], Math.signum(diff[i])) - pos[i]) / diff[i];
				if (curr < minMissing) {
					minMissing = curr;
				}
			}
			currDelta += minMissing;
			// A boundary reached moving in the negative direction belongs to the block below it.
			for (int i = 0; i < 3; i++) {
				pos[i] = start[i] + currDelta * diff[i];
				// Moving negative, pos 3.0 gives ceil(3.0) - 1 = 2, the block just entered rather
				// than the one left.
				blockCorner[i] = diff[i] < 0 ? Math.ceil(pos[i]) - 1 : pos[i];
			}
			currentBlockPos = class_2338.method_49637(blockCorner[0], blockCorner[1], blockCorner[2]);
		}
		// The last step can end at currDelta 1 without adding the block containing to, so it is
		// appended unless already last.
		class_2338 last = class_2338.method_49638(to);
		if (!positions.getLast().equals(last)) {
			positions.add(last);
		}
		return positions;
	}

	/**
	 * Positive sign gives floor(val + 1), negative gives ceil(val - 1); both are strictly beyond
	 * val when val is already an integer.
	 */
	private static double round(double val, double signum) {
		if (signum > 0) {
			return Math.floor(val + signum);
		}
		return Math.ceil(val + signum);
	}

	public static boolean passedOnAxis(class_243 from, class_243 to, class_2338 blockPos, class_2350.class_2351 axis) {
		double startAlongAxis = from.method_18043(axis);
		double centerAlongAxis = blockPos.method_46558().method_18043(axis);
		class_243 diff = to.method_1020(from);
		double differenceAlongAxis = diff.method_18043(axis);
		// Fraction of the segment at which it reaches the block's centre on this axis; a zero
		// difference makes the next test return false before hitAfter is used.
		double hitAfter = (centerAlongAxis - startAlongAxis) / differenceAlongAxis;
		if (differenceAlongAxis == 0 || hitAfter > 1 || hitAfter < 0) {
			return false;
		}

		class_243 hitPos = from.method_1019(diff.method_1021(hitAfter));
		// True only if that crossing point lies inside blockPos itself: from (0,0.5,0.5) to
		// (4,0.5,0.5) on X reaches block (2,0,0)'s centre 2.5 at 0.625, inside that block.
		class_2338 hitBlockPos = class_2338.method_49638(hitPos);

		return hitBlockPos.equals(blockPos);
	}
}
