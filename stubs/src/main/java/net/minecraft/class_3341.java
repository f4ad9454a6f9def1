// Stand-in for Minecraft 1.21.1's BlockBox.
package net.minecraft;

public class class_3341 {
	private final int minX, minY, minZ, maxX, maxY, maxZ;

	public class_3341(class_2338 pos) { this(pos, pos); }
	private class_3341(class_2382 a, class_2382 b) {
		minX = Math.min(a.method_10263(), b.method_10263()); minY = Math.min(a.method_10264(), b.method_10264()); minZ = Math.min(a.method_10260(), b.method_10260());
		maxX = Math.max(a.method_10263(), b.method_10263()); maxY = Math.max(a.method_10264(), b.method_10264()); maxZ = Math.max(a.method_10260(), b.method_10260());
	}
	public static class_3341 method_34390(class_2382 a, class_2382 b) { return new class_3341(a, b); }
	public int method_35415() { return minX; }
	public int method_35416() { return minY; }
	public int method_35417() { return minZ; }
	public int method_35418() { return maxX; }
	public int method_35419() { return maxY; }
	public int method_35420() { return maxZ; }
	public boolean method_14662(class_2382 p) {
		return p.method_10263() >= minX && p.method_10263() <= maxX && p.method_10264() >= minY && p.method_10264() <= maxY && p.method_10260() >= minZ && p.method_10260() <= maxZ;
	}
	@Override public boolean equals(Object o) {
		return o instanceof class_3341 b && b.minX == minX && b.minY == minY && b.minZ == minZ && b.maxX == maxX && b.maxY == maxY && b.maxZ == maxZ;
	}
	@Override public int hashCode() { return java.util.Objects.hash(minX, minY, minZ, maxX, maxY, maxZ); }
	/**
	 * Differs from Minecraft's text form, which names each bound, as in minX=0.
	 */
	@Override public String toString() { return "BlockBox[" + minX + ", " + minY + ", " + minZ + " -> " + maxX + ", " + maxY + ", " + maxZ + "]"; }
}
