// Stand-in for Fabric API's FabricRegistryBuilder.
package net.fabricmc.fabric.api.event.registry;

import net.minecraft.class_2370;
import net.minecraft.class_2378;
import net.minecraft.class_5321;

public final class FabricRegistryBuilder<T> {
	public static <T> FabricRegistryBuilder<T> createSimple(class_5321<class_2378<T>> key) { return new FabricRegistryBuilder<>(); }

	/**
	 * The key given to createSimple is ignored and the new registry is added to no root registry,
	 * unlike Fabric API, which registers it under that key.
	 */
	public class_2378<T> buildAndRegister() { return new class_2370<>(); }
}
