// Stand-in for Immersive Portals' PortalAPI.
package qouteall.imm_ptl.core.api;

import net.minecraft.class_3218;

import qouteall.imm_ptl.core.portal.Portal;

public class PortalAPI {
	public static Portal createFlippedPortal(Portal portal) {
		Portal flipped = Portal.ENTITY_TYPE.method_5883(portal.method_37908());
		flipped.setOriginPos(portal.method_19538());
		flipped.setDestinationDimension(portal.dimensionTo);
		flipped.setDestination(portal.destination);
		flipped.setOrientationAndSize(portal.axisW.method_1021(-1), portal.axisH, portal.width, portal.height);
		flipped.setRotationTransformation(portal.rotation);
		return flipped;
	}

	/**
	 * Just discards the entity; Immersive Portals drops it from global storage.
	 */
	public static void removeGlobalPortal(class_3218 world, Portal portal) { portal.method_5768(); }
}
