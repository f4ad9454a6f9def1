// Stand-in for Minecraft 1.21.1's ShapeContext, with the context of an entity holding an item.
package net.minecraft;

public interface class_3726 {
	boolean method_16193();
	boolean method_16192(class_265 shape, class_2338 pos, boolean defaultValue);
	boolean method_17785(class_1792 item);
	boolean method_27866(class_3610 stateAbove, class_3610 state);

	static class_3726 method_16195(class_1297 entity) {
		return new class_3726() {
			public boolean method_16193() { return false; }
			// Returns the passed default here; Minecraft's entity context compares the entity's
			// lowest y with the top of the shape at that position.
			public boolean method_16192(class_265 shape, class_2338 pos, boolean defaultValue) { return defaultValue; }
			public boolean method_17785(class_1792 item) { return entity instanceof class_1309 living && living.method_5998(class_1268.field_5808).method_7909() == item; }
			public boolean method_27866(class_3610 stateAbove, class_3610 state) { return false; }
		};
	}
}
