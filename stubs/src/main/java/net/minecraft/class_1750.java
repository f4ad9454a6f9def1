// Stand-in for Minecraft 1.21.1's ItemPlacementContext: the clicked block if it can be replaced, else the one beside the clicked face.
package net.minecraft;

public class class_1750 extends class_1838 {
	private final class_2338 placementPos;

	public class_1750(class_1838 context) {
		super(context.method_8036(), class_1268.field_5808, context.hit);
		class_2338 clicked = context.method_8037();
		placementPos = method_8045().method_8320(clicked).method_45474() ? clicked : clicked.method_10093(context.method_8038());
	}

	@Override public class_2338 method_8037() { return placementPos; }
	public boolean method_7716() { return method_8045().method_8320(placementPos).method_45474(); }

	public class_2350 method_7715() {
		class_243 look = method_8036().method_5720();
		return class_2350.method_10142(look.field_1352, look.field_1351, look.field_1350);
	}
}
