// Stand-in for Minecraft 1.21.1's BucketItem: a full bucket places its fluid, the empty one drains a fluid block.
package net.minecraft;

public class class_1755 extends class_1792 {
	private final class_3611 fluid;

	public class_1755(class_3611 fluid, class_1792.class_1793 settings) {
		super(settings);
		this.fluid = fluid;
	}

	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		class_1799 stack = user.method_5998(hand);
		boolean empty = fluid == class_3612.field_15906;
		class_3965 hit = method_7872(world, user, empty ? class_3959.class_242.field_1345 : class_3959.class_242.field_1348);
		if (hit.method_17783() != class_239.class_240.field_1332) return class_1271.method_22430(stack);
		class_2338 pos = hit.method_17777();
		if (empty) {
			class_2680 state = world.method_8320(pos);
			class_1799 filled = state.method_26204() instanceof class_2263 drainable ? drainable.method_9700(user, world, pos, state) : class_1799.field_8037;
			return filled.method_7960() ? class_1271.method_22431(stack) : class_1271.method_29237(filled, world.method_8608());
		}
		return method_7731(user, world, pos, hit) ? class_1271.method_29237(method_7732(stack, user), world.method_8608()) : class_1271.method_22431(stack);
	}

	public boolean method_7731(class_1657 player, class_1937 world, class_2338 pos, class_3965 hitResult) {
		if (!world.method_8320(pos).method_26188(fluid))
			return hitResult != null && method_7731(player, world, hitResult.method_17777().method_10093(hitResult.method_17780()), null);
		// No waterlogging or evaporation of water in ultrawarm dimensions here, unlike Minecraft.
		if (!world.method_8652(pos, fluid.method_15785().method_15759(), 11)) return false;
		method_7727(player, world, pos);
		return true;
	}

	protected void method_7727(class_1657 player, class_1936 world, class_2338 pos) {
		world.method_8396(player, pos, class_3417.field_14834, class_3419.field_15245, 1f, 1f);
	}

	/**
	 * Always an empty bucket here; Minecraft keeps the stack for a player in creative mode.
	 */
	public static class_1799 method_7732(class_1799 stack, class_1657 player) { return new class_1799(class_1802.field_8550); }
}
