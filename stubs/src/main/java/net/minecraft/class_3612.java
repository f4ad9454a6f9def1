// Stand-in for Minecraft 1.21.1's Fluids: only the empty fluid.
package net.minecraft;

public class class_3612 {
	public static final class_3611 field_15906 = class_2378.method_10230(class_7923.field_41173, class_2960.method_60655("minecraft", "empty"), new class_3611() {
		public class_1792 method_15774() { return class_1802.field_8162; }
		public int method_15789(class_4538 world) { return 0; }
		protected class_2680 method_15790(class_3610 state) { return class_2246.field_10124.method_9564(); }
		public boolean method_15793(class_3610 state) { return false; }
	});
}
