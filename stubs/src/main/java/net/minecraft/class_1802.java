// Stand-in for Minecraft 1.21.1's Items: air, the bucket and the debug stick.
package net.minecraft;

public class class_1802 {
	public static final class_1792 field_8162 = register("air", new class_1792(new class_1792.class_1793()));
	public static final class_1792 field_8550 = register("bucket", new class_1755(class_3612.field_15906, new class_1792.class_1793()));
	public static final class_1792 field_8688 = register("debug_stick", new class_1792(new class_1792.class_1793()));

	private static class_1792 register(String id, class_1792 item) { return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("minecraft", id), item); }
}
