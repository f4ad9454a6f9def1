// Stand-in for Minecraft 1.21.1's Direction and Direction.Axis.
package net.minecraft;

public enum class_2350 {
	field_11033(0, -1, 0), field_11036(0, 1, 0), field_11043(0, 0, -1), field_11035(0, 0, 1), field_11039(-1, 0, 0), field_11034(1, 0, 0);

	private final class_2382 vector;

	class_2350(int x, int y, int z) { vector = new class_2382(x, y, z); }
	public class_2382 method_10163() { return vector; }
	public class_2351 method_10166() { return vector.method_10263() != 0 ? class_2351.field_11048 : vector.method_10264() != 0 ? class_2351.field_11052 : class_2351.field_11051; }
	public class_2350 method_10153() { return values()[ordinal() ^ 1]; }
	public class_2350 method_10170() {
		return switch (this) {
			case field_11043 -> field_11034;
			case field_11034 -> field_11035;
			case field_11035 -> field_11039;
			case field_11039 -> field_11043;
			default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
		};
	}
	public static class_2350 method_10142(double x, double y, double z) {
		class_2350 best = field_11043;
		// For a zero vector every dot is 0 > -1, giving field_11033; Minecraft starts from
		// Float.MIN_VALUE and gives field_11043.
		double max = -1;
		for (class_2350 d : values()) {
			double dot = x * d.vector.method_10263() + y * d.vector.method_10264() + z * d.vector.method_10260();
			if (dot > max) { max = dot; best = d; }
		}
		return best;
	}

	public enum class_2351 { field_11048, field_11052, field_11051 }
}
