// Stand-in for Minecraft 1.21.1's VoxelShape: one box, or none.
package net.minecraft;

public class class_265 {
	private final class_238 box;

	class_265(class_238 box) { this.box = box; }
	public class_238 method_1107() {
		if (box == null) throw new UnsupportedOperationException("No bounds for empty shape.");
		return box;
	}
	public boolean method_1110() { return box == null; }
}
