// Stand-in for Minecraft 1.21.1's Entity: position, velocity, rotation, world; a tick moves it by its velocity.
package net.minecraft;

public abstract class class_1297 {
	public double field_6014, field_6036, field_5969;
	public boolean field_6007;
	private final class_1299<?> type;
	private class_1937 world;
	private class_243 pos = class_243.field_1353, velocity = class_243.field_1353;
	private float yaw, pitch;
	private boolean removed;

	public class_1297(class_1299<?> type, class_1937 world) { this.type = type; this.world = world; }

	public class_1299<?> method_5864() { return type; }
	public class_1937 method_37908() { return world; }
	public class_243 method_19538() { return pos; }
	public void method_5814(double x, double y, double z) { pos = new class_243(x, y, z); }
	public class_243 method_18798() { return velocity; }
	public void method_18799(class_243 velocity) { this.velocity = velocity; }
	public float method_36454() { return yaw; }
	public void method_36456(float yaw) { this.yaw = yaw; }
	public float method_36455() { return pitch; }
	public void method_36457(float pitch) { this.pitch = pitch; }
	public class_243 method_33571() { return pos.method_1019(new class_243(0, type.eyeHeight, 0)); }

	public class_243 method_5720() {
		double p = Math.toRadians(pitch), y = Math.toRadians(-yaw);
		return new class_243(Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p));
	}

	public class_238 method_5829() {
		double w = type.width / 2;
		return new class_238(pos.field_1352 - w, pos.field_1351, pos.field_1350 - w, pos.field_1352 + w, pos.field_1351 + type.height, pos.field_1350 + w);
	}

	public final void method_22862() {
		field_6014 = pos.field_1352;
		field_6036 = pos.field_1351;
		field_5969 = pos.field_1350;
	}

	/**
	 * Unlike Minecraft's tick, this simply adds velocity to position, with no collision or
	 * gravity.
	 */
	public void method_5773() { pos = pos.method_1019(velocity); }
	public void method_5844(class_2680 state, class_243 multiplier) {}
	public void method_5768() { removed = true; }
	public boolean method_31481() { return removed; }
	public boolean method_5805() { return !removed; }

	/**
	 * The same object moves between worlds here; Minecraft gives a new copy of a non-player entity
	 * in the target world.
	 */
	public class_1297 method_5731(class_5454 target) {
		if (target.world() != world) {
			world.entities.remove(this);
			world = target.world();
			world.method_8649(this);
		}
		pos = target.pos();
		velocity = target.velocity();
		yaw = target.yaw();
		pitch = target.pitch();
		target.postDimensionTransition().onTransition(this);
		return this;
	}
}
