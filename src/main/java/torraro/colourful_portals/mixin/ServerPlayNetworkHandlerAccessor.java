/*
 * Generates getters for three coordinates of the player's network handler, which the portal
 * manager reads as a player's previous position.
 */
package torraro.colourful_portals.mixin;

import net.minecraft.class_3244;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_3244.class)
public interface ServerPlayNetworkHandlerAccessor {
	@Accessor("field_14130")
	double getLastTickX();

	@Accessor("field_14146")
	double getLastTickY();

	@Accessor("field_14128")
	double getLastTickZ();
}
