/*
 * Hooks the end of the world's block-setting method so each change it reports is passed on.
 */
package torraro.colourful_portals.mixin;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import torraro.colourful_portals.ColourfulPortalsMod;

/**
 * Tells the portal manager about every block change on a server world.
 */
@Mixin(class_1937.class)
public abstract class WorldMixin {
	/**
	 * At RETURN the hook can read the method's boolean result.
	 */
	@Inject(method = "method_30092", at = @At("RETURN"))
	private void onBlockChanged(class_2338 pos, class_2680 state, int flags, int maxUpdateDepth, CallbackInfoReturnable<Boolean> cir) {
		// A false result means the set did not take effect, so it is skipped; client worlds and
		// the time before PORTAL_MANAGER exists are skipped too.
		if (cir.getReturnValueZ() && (Object) this instanceof class_3218 world && ColourfulPortalsMod.PORTAL_MANAGER != null) {
			ColourfulPortalsMod.PORTAL_MANAGER.onBlockChanged(world, pos, state);
		}
	}
}
