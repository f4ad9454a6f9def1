// Stand-in for Minecraft 1.21.1's TeleportTarget.
package net.minecraft;

/**
 * Lacks Minecraft's missingRespawnBlock component.
 */
public record class_5454(class_3218 world, class_243 pos, class_243 velocity, float yaw, float pitch, class_9823 postDimensionTransition) {
	public static final class_9823 field_52247 = entity -> {};

	public interface class_9823 {
		void onTransition(class_1297 entity);
	}
}
