/*
 * Generates a setter for one boolean field of the server player, under the name
 * setInTeleportationState.
 */
package torraro.colourful_portals.mixin;

import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_3222.class)
public interface ServerPlayerEntityAccessor {
	@Accessor("field_13985")
	void setInTeleportationState(boolean inTeleportationState);
}
