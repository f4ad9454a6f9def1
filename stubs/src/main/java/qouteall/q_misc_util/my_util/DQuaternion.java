// Stand-in for Immersive Portals' DQuaternion: a rotation as a unit quaternion.
package qouteall.q_misc_util.my_util;

import net.minecraft.class_243;

public record DQuaternion(double x, double y, double z, double w) {
	public static DQuaternion getRotationBetween(class_243 from, class_243 to) {
		class_243 a = from.method_1021(1 / Math.sqrt(from.method_1025(class_243.field_1353))), b = to.method_1021(1 / Math.sqrt(to.method_1025(class_243.field_1353)));
		double dot = a.field_1352 * b.field_1352 + a.field_1351 * b.field_1351 + a.field_1350 * b.field_1350;
		class_243 axis = new class_243(a.field_1351 * b.field_1350 - a.field_1350 * b.field_1351, a.field_1350 * b.field_1352 - a.field_1352 * b.field_1350, a.field_1352 * b.field_1351 - a.field_1351 * b.field_1352);
		if (axis.method_1025(class_243.field_1353) < 1e-12) axis = dot > 0 ? a : Math.abs(a.field_1351) < 0.9 ? new class_243(0, 1, 0) : new class_243(1, 0, 0);
		double half = Math.acos(Math.max(-1, Math.min(1, dot))) / 2, s = Math.sin(half) / Math.sqrt(axis.method_1025(class_243.field_1353));
		return new DQuaternion(axis.field_1352 * s, axis.field_1351 * s, axis.field_1350 * s, Math.cos(half));
	}
}
