/*
 * Links portals by spawning Portal entities from the PortalAPI library rather than moving entities
 * itself. linkPortals treats the list as a ring and calls assureLinked for each portal and its
 * successor. assureLinked finds the Portal entities inside the source portal's box, trims, creates
 * or flips them until there are two, then points both at the destination's centre and dimension.
 * getPortalList is the lookup shared by linking and unLinkPortal, and the pass and movement hooks
 * all return false.
 */
package torraro.colourful_portals.portal;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3341;
import net.minecraft.class_5321;
import net.minecraft.class_5575;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

import qouteall.imm_ptl.core.api.PortalAPI;
import qouteall.imm_ptl.core.portal.Portal;
import qouteall.q_misc_util.my_util.DQuaternion;

import torraro.colourful_portals.ColourfulPortalsMod;
import torraro.colourful_portals.general_util.LinkedList;

public class ImmersivePortalsLinkingSystem implements PortalLinkingSystem {
    public static final class_2960 IMMERSIVE_PORTALS_LINKING_SYSTEM = class_2960.method_60655(ColourfulPortalsMod.MOD_ID, "immersive_portals_linking_system");
    private final MinecraftServer server;

    public ImmersivePortalsLinkingSystem(MinecraftServer server) {
        this.server = server;
    }

    @Override
    public class_2960 getLinkingSystemId() {
        return IMMERSIVE_PORTALS_LINKING_SYSTEM;
    }

    /**
     * Brings the Portal entities inside fromPortalRepresentation's box to two facing opposite
     * ways, both leading to the centre of linkedToPortalRepresentation's box in its dimension;
     * entities already present are reused and only updated.
     */
    public void assureLinked(PortalRepresentation fromPortalRepresentation, PortalRepresentation linkedToPortalRepresentation) {
        class_3218 fromPortalWorld = getPortalWorld(fromPortalRepresentation);
        // Registry key for the destination dimension, built from the stored dimensionId under
        // class_7924.field_41223.
        class_5321<class_1937> linkedToPortalWorldRegKey = class_5321.method_29179(class_7924.field_41223, linkedToPortalRepresentation.dimensionId());

        class_3341 fromPortalBlockBox = fromPortalRepresentation.location();
        class_238 fromPortalBox = class_238.method_19316(fromPortalBlockBox);

        class_3341 linkedToPortalBlockBox = linkedToPortalRepresentation.location();
        class_238 linkedToPortalBox = class_238.method_19316(linkedToPortalBlockBox);

        // Copied into a new ArrayList so it can be trimmed and extended below.
        List<Portal> outgoingPortals = new ArrayList<>(getPortalList(fromPortalRepresentation));

        // Only the first two entities are treated as the pair. Those from index 2 on are passed to
        // method_5768 and dropped from the list.
        if (outgoingPortals.size() > 2) {
            ColourfulPortalsMod.LOGGER.warn("Found more then 2 portals in {}, cleaning up", fromPortalBox);
            for (int i = 2; i < outgoingPortals.size(); i++) {
                Portal outgoingPortal = outgoingPortals.get(i);
                outgoingPortal.method_5768();
            }
            outgoingPortals.subList(2, outgoingPortals.size()).clear();
        }

        // No entity yet: a new one is made at the source centre with width 2 and height 3, facing
        // getAxisW of the source box with (0, 1, 0) as up.
        if (outgoingPortals.isEmpty()) {
            Portal portal = Portal.ENTITY_TYPE.method_5883(fromPortalWorld);
            if (portal == null) {
                ColourfulPortalsMod.LOGGER.error("could not create PortalRepresentation entity for  {}", fromPortalRepresentation);
                return;
            }
            portal.setOriginPos(fromPortalBox.method_1005());
            portal.setDestinationDimension(linkedToPortalWorldRegKey);
            portal.setDestination(linkedToPortalBox.method_1005());

            class_243 axisW = class_243.method_24954(PortalHelper.getAxisW(fromPortalBlockBox).method_10163());
            portal.setOrientationAndSize(axisW, new class_243(0, 1, 0), 2, 3);
            // Rotation from the source facing vector to the destination facing vector.
            portal.setRotationTransformation(DQuaternion.getRotationBetween(axisW,
                    class_243.method_24954(PortalHelper.getAxisW(linkedToPortalBlockBox).method_10163())));

            // Added to the list before spawning; if method_8649 reports failure the method returns
            // early and the final loop, including the client sync, is skipped.
            outgoingPortals.add(portal);
            if (!fromPortalWorld.method_8649(portal)) {
                ColourfulPortalsMod.LOGGER.error("could not spawn PortalRepresentation entity for  {}", fromPortalRepresentation);
                return;
            }
        }

        // One entity means its reverse side is missing; createFlippedPortal builds it from the
        // first entry and it is spawned the same way.
        if (outgoingPortals.size() == 1) {
            Portal portal = PortalAPI.createFlippedPortal(outgoingPortals.getFirst());
            outgoingPortals.add(portal);
            if (!fromPortalWorld.method_8649(portal)) {
                ColourfulPortalsMod.LOGGER.error("could not spawn second PortalRepresentation entity for  {}", fromPortalRepresentation);
                return;
            }
        }

        // Runs for reused entities as well as new ones, so a changed ring order or moved
        // destination is written to every entity and synced to clients.
        for (Portal outgoingPortal : outgoingPortals) {
            outgoingPortal.setDestinationDimension(linkedToPortalWorldRegKey);
            outgoingPortal.setDestination(linkedToPortalBox.method_1005());
            class_243 axisW = class_243.method_24954(PortalHelper.getAxisW(fromPortalBlockBox).method_10163());
            outgoingPortal.setRotationTransformation(DQuaternion.getRotationBetween(axisW,
                    class_243.method_24954(PortalHelper.getAxisW(linkedToPortalBlockBox).method_10163())));
            outgoingPortal.reloadAndSyncToClient();
        }
    }

    @Override
    public void linkPortals(LinkedList<PortalRepresentation> portalRepresentations) {
        // Each portal links to the next one and the last wraps to the first: for A, B, C this
        // gives A to B, B to C, C to A; a single portal links to itself and an empty list does
        // nothing.
        for (int i = 0; i < portalRepresentations.size(); i++) {
            PortalRepresentation portalRepresentation = portalRepresentations.get(i);
            PortalRepresentation linkedToPortalRepresentation = (i + 1) < portalRepresentations.size() ?
                    portalRepresentations.get(i + 1) :
                    portalRepresentations.getFirst();
            assureLinked(portalRepresentation, linkedToPortalRepresentation);
        }
    }

    @Override
    public void unLinkPortal(PortalRepresentation portalRepresentation) {
        // Every live Portal entity found inside the box is removed via
        // PortalAPI.removeGlobalPortal in the portal's world.
        List<Portal> portals = getPortalList(portalRepresentation);
        portals.forEach(
                portalEntity -> PortalAPI.removeGlobalPortal(getPortalWorld(portalRepresentation), portalEntity));
    }

    /**
     * Returns false for every pass, as movementCallback does below; this system moves no entities
     * itself.
     */
    @Override
    public boolean onPortalPassed(class_1297 entity, class_2338 pos, class_3218 world, class_2350.class_2351 portalAxis) {
        return false;
    }

    @Override
    public boolean needsReInit() {
        return false;
    }

    @Override
    public boolean needsMovementCallback() {
        return false;
    }

    @Override
    public boolean movementCallback(class_1297 entity, class_2338 pos, class_3218 world) {
        return false;
    }

    private List<Portal> getPortalList(PortalRepresentation portalRepresentation) {
        // Searches the portal's world for Portal entities inside the portal's box that pass
        // method_5805, keeping only those whose own box from method_5829 lies fully inside it.
        class_238 portalBox = class_238.method_19316(portalRepresentation.location());
        return getPortalWorld(portalRepresentation).method_18023(class_5575.method_31795(Portal.class), portalBox,
                        e -> e.method_5805() && contains(portalBox, e.method_5829()));
    }

    // true if both corners of the inner box lie within the outer box
    private boolean contains(class_238 outside, class_238 inside) {
        return outside.method_1006(inside.method_61126()) && outside.method_1006(inside.method_61125());
    }

    /**
     * Same resolution as the default system uses: a world that can't be found is logged and raised
     * as a RuntimeException, so callers never receive null.
     */
    private class_3218 getPortalWorld(PortalRepresentation fromPortalRepresentation) {
        class_3218 serverWorld = PortalHelper.getPortalWorld(server, fromPortalRepresentation);
        if (serverWorld == null) {
            ColourfulPortalsMod.LOGGER.warn("couldn't get portal dimensionId for portal {}. Don't sue me!", fromPortalRepresentation);
            throw new RuntimeException();
        }
        return serverWorld;
    }
}
