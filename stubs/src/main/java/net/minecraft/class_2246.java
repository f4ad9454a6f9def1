// Stand-in for Minecraft 1.21.1's Blocks: air, stone and the sixteen wools.
package net.minecraft;

public class class_2246 {
	public static final class_2248 field_10124 = register("air", new class_2248(class_4970.class_2251.method_9637().method_9634()) {
		@Override protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return class_259.method_1073(); }
	});
	/**
	 * Stone and the wools here take bare default settings, lacking the hardness and sounds
	 * Minecraft gives them.
	 */
	public static final class_2248 field_10340 = register("stone", new class_2248(class_4970.class_2251.method_9637()));

	static {
		for (class_1767 colour : class_1767.values()) register(colour.method_7792() + "_wool", new class_2248(class_4970.class_2251.method_9637()));
	}

	private static class_2248 register(String id, class_2248 block) { return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("minecraft", id), block); }
}
