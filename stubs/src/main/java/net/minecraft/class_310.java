// Stand-in for Minecraft 1.21.1's MinecraftClient: its start runs the mods' entrypoints and reloads the fluid textures; it draws nothing.
package net.minecraft;

import java.nio.file.Path;

import net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderHandlerRegistry;
import net.fabricmc.loader.impl.StandInLoader;

public class class_310 {
	public static void start(Path gameDir) {
		StandInLoader.start(gameDir, true);
		FluidRenderHandlerRegistry.INSTANCE.reloadTextures(new class_1059());
	}
}
