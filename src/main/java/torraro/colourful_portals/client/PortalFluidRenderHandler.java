/*
 * Supplies the portal fluid's two sprites to the fluid renderer: reloadTextures fills one shared
 * array from the block atlas, and getFluidSprites returns that same array for any view, position
 * or state.
 */
package torraro.colourful_portals.client;

import net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderHandler;
import net.minecraft.class_1058;
import net.minecraft.class_1059;
import net.minecraft.class_1920;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3610;

import org.jetbrains.annotations.Nullable;

import torraro.colourful_portals.ColourfulPortalsMod;

/**
 * Draws the portal fluid with its own still and flowing sprites, taken from the block atlas on every texture reload.
 */
public class PortalFluidRenderHandler implements FluidRenderHandler {
	private static final class_2960 STILL = class_2960.method_60655(ColourfulPortalsMod.MOD_ID, "block/portal_fluid_still");
	private static final class_2960 FLOW = class_2960.method_60655(ColourfulPortalsMod.MOD_ID, "block/portal_fluid_flow");

	/**
	 * Slot 0 holds the still sprite and slot 1 the flowing one; both are null until reloadTextures
	 * has run once.
	 */
	private final class_1058[] sprites = new class_1058[2];

	@Override
	public class_1058[] getFluidSprites(@Nullable class_1920 view, @Nullable class_2338 pos, class_3610 state) {
		return sprites;
	}

	@Override
	public void reloadTextures(class_1059 textureAtlas) {
		sprites[0] = textureAtlas.method_4608(STILL);
		sprites[1] = textureAtlas.method_4608(FLOW);
	}
}
