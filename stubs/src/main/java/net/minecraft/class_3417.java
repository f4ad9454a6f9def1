// Stand-in for Minecraft 1.21.1's SoundEvents.
package net.minecraft;

public class class_3417 {
	public static final class_3414 field_14834 = new class_3414(class_2960.method_60655("minecraft", "item.bucket.empty"));
	public static final class_3414 field_15126 = new class_3414(class_2960.method_60655("minecraft", "item.bucket.fill"));
}
