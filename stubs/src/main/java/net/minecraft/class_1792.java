// Stand-in for Minecraft 1.21.1's Item, with the block raycast that items use.
package net.minecraft;

public class class_1792 implements class_1935 {
	public class_1792(class_1793 settings) {}

	public class_1792 method_8389() { return this; }
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) { return class_1271.method_22430(user.method_5998(hand)); }
	public class_1269 method_7884(class_1838 context) { return class_1269.field_5811; }

	/**
	 * Unlike Minecraft's exact block raycast, this samples 500 points 0.01 apart, a fixed reach of
	 * 5 blocks rather than the player's interaction range, and tests only each shape's bounding
	 * box.
	 */
	protected static class_3965 method_7872(class_1937 world, class_1657 player, class_3959.class_242 fluidHandling) {
		class_243 eye = player.method_33571(), step = player.method_5720().method_1021(0.01), previous = eye;
		for (int i = 1; i <= 500; i++) {
			class_243 point = eye.method_1019(step.method_1021(i));
			class_2338 pos = class_2338.method_49638(point);
			class_2680 state = world.method_8320(pos);
			class_265 shape = state.method_26204().method_9530(state, world, pos, class_3726.method_16195(player));
			class_3610 fluid = state.method_26227();
			if (shape.method_1110() || !shape.method_1107().offset(class_243.method_24954(pos)).method_1006(point)) {
				boolean hitsFluid = fluidHandling == class_3959.class_242.field_1347 ? !fluid.method_15769() : fluidHandling == class_3959.class_242.field_1345 && fluid.method_15771();
				shape = hitsFluid ? class_259.method_1077() : null;
			}
			if (shape != null) {
				class_238 box = shape.method_1107().offset(class_243.method_24954(pos));
				class_2350 side = previous.field_1351 >= box.field_1325 ? class_2350.field_11036 : previous.field_1351 < box.field_1322 ? class_2350.field_11033
						: previous.field_1352 >= box.field_1320 ? class_2350.field_11034 : previous.field_1352 < box.field_1323 ? class_2350.field_11039
						: previous.field_1350 >= box.field_1324 ? class_2350.field_11035 : class_2350.field_11043;
				return new class_3965(point, side, pos, false);
			}
			previous = point;
		}
		return class_3965.method_17778(previous, class_2350.field_11036, class_2338.method_49638(previous));
	}

	@Override public String toString() { return String.valueOf(class_7923.field_41178.method_10221(this)); }

	/**
	 * Settings keep none of their values here, unlike Minecraft.
	 */
	public static class class_1793 {
		public class_1793 method_7889(int maxCount) { return this; }
		public class_1793 method_7894(class_1814 rarity) { return this; }
		public class_1793 method_7896(class_1792 recipeRemainder) { return this; }
	}
}
