// Stand-in for Minecraft 1.21.1's ServerPlayNetworkHandler: where the player was at the last network tick.
package net.minecraft;

public class class_3244 {
	public final class_3222 field_14140;
	private double field_14130, field_14146, field_14128;

	public class_3244(class_3222 player) { field_14140 = player; }

	public void method_18784() {
		class_243 pos = field_14140.method_19538();
		field_14130 = pos.field_1352;
		field_14146 = pos.field_1351;
		field_14128 = pos.field_1350;
	}

	public void method_14363(double x, double y, double z, float yaw, float pitch) {
		field_14140.method_5814(x, y, z);
		field_14140.method_36456(yaw);
		field_14140.method_36457(pitch);
		method_18784();
	}
}
