package torraro.colourful_portals.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import torraro.colourful_portals.ColourfulPortalsMod;

/**
 * Tells the portal manager about every entity the server world has ticked, so it can see which blocks the entity passed.
 */
@Mixin(class_3218.class)
public abstract class ServerWorldMixin {
	@Inject(method = "method_18762", at = @At("TAIL"))
	private void onEntityTicked(class_1297 entity, CallbackInfo ci) {
		if (ColourfulPortalsMod.PORTAL_MANAGER != null) {
			ColourfulPortalsMod.PORTAL_MANAGER.onEntityTick(entity, (class_3218) (Object) this);
		}
	}
}
