/*
 * Shape context whose four queries all return false; given to PortalFluidBlock.method_9530, it
 * always gets the empty shape because method_17785 never matches an item.
 */
package torraro.colourful_portals.util;

import net.minecraft.class_1792;
import net.minecraft.class_2338;
import net.minecraft.class_265;
import net.minecraft.class_3610;
import net.minecraft.class_3726;

public class CollisionAwareShapeContext implements class_3726 {
	public boolean method_16193() {
		return false;
	}

	public boolean method_16192(class_265 shape, class_2338 pos, boolean defaultValue) {
		return false;
	}

	@Override
	public boolean method_17785(class_1792 item) {
		return false;
	}

	public boolean method_27866(class_3610 stateAbove, class_3610 state) {
		return false;
	}
}
