/*
 * Defines the strategy a portal manager uses to link a list of same-block portals, unlink one, and
 * handle entities passing through a portal or movement callbacks.
 */
package torraro.colourful_portals.portal;

import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2960;
import net.minecraft.class_3218;

import torraro.colourful_portals.general_util.LinkedList;

public interface PortalLinkingSystem {
	class_2960 getLinkingSystemId();
	void linkPortals(LinkedList<PortalRepresentation> portals);
	void unLinkPortal(PortalRepresentation portal);
	boolean onPortalPassed(class_1297 entity, class_2338 pos, class_3218 world, class_2350.class_2351 portalAxis);
	boolean needsReInit();
	boolean needsMovementCallback();
	boolean movementCallback(class_1297 entity, class_2338 pos, class_3218 world);

}
