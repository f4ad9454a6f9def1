// Stand-in for Minecraft 1.21.1's ServerPlayerEntity, with what the server does when its player uses an item.
package net.minecraft;

public class class_3222 extends class_1657 {
	public final class_3244 field_13987 = new class_3244(this);
	private boolean field_13985;

	public class_3222(class_3218 world) { super(class_1299.field_6097, world); }

	public boolean method_14208() { return field_13985; }

	@Override public class_1297 method_5731(class_5454 target) {
		super.method_5731(target);
		field_13987.method_14363(target.pos().field_1352, target.pos().field_1351, target.pos().field_1350, target.yaw(), target.pitch());
		return this;
	}

	/**
	 * Uses the item with no cooldown or game-mode checks, unlike Minecraft's interaction manager.
	 */
	public class_1271<class_1799> interactItem(class_1268 hand) {
		class_1271<class_1799> result = method_5998(hand).method_7909().method_7836(method_37908(), this, hand);
		method_6122(hand, result.getValue());
		return result;
	}

	public class_1269 interactBlock(class_1268 hand, class_3965 hit) {
		return method_5998(hand).method_7909().method_7884(new class_1838(this, hand, hit));
	}
}
