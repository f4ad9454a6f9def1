/*
 * Teleports entities between portals that form a ring. linkPortals indexes every block position
 * inside each portal to that portal's list node, and movementCallback checks, on each axis,
 * whether the entity crossed the given position since its earlier position. A crossing hands off
 * to onPortalPassed, which picks a matching portal at that position and takes the next node in its
 * list (wrapping to the first) as the destination. It then moves the entity there, keeping its
 * offset from the portal centre. positionalLookup is the only state shared between linking and
 * passing, so linkPortals must run before any crossing can be found.
 */
package torraro.colourful_portals.portal;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

import net.minecraft.class_1297;
import net.minecraft.class_1665;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3341;
import net.minecraft.class_5454;
import net.minecraft.server.MinecraftServer;

import torraro.colourful_portals.ColourfulPortalsMod;
import torraro.colourful_portals.general_util.LinkedList;
import torraro.colourful_portals.general_util.Node;
import torraro.colourful_portals.mixin.ServerPlayNetworkHandlerAccessor;
import torraro.colourful_portals.mixin.ServerPlayerEntityAccessor;
import torraro.colourful_portals.util.RaycastHelper;

public class DefaultLinkingSystem implements PortalLinkingSystem {
    public static final class_2960 DEFAULT_LINKING_SYSTEM = class_2960.method_60655(ColourfulPortalsMod.MOD_ID, "default_linking_system");
    /**
     * Maps each block position inside a portal to the list nodes of all portals covering it; this
     * class only adds to it, so nodes from earlier calls stay and are skipped in onPortalPassed
     * once orphaned() is true.
     */
    private final Map<class_2338, Set<Node<PortalRepresentation>>> positionalLookup = new HashMap<>();
    private final MinecraftServer server;

    public DefaultLinkingSystem(MinecraftServer minecraftServer) {
        server = minecraftServer;
    }

    @Override
    public class_2960 getLinkingSystemId() {
        return DEFAULT_LINKING_SYSTEM;
    }

    @Override
    public void linkPortals(LinkedList<PortalRepresentation> portalRepresentations) {
        ColourfulPortalsMod.LOGGER.info("start linkPortals");
        // Walks the list by node rather than by value so the stored node keeps its links;
        // onPortalPassed later follows getNext() and getPartOf() from it.
        for (Node<PortalRepresentation> node = portalRepresentations.getNode(0); node != null; node = node.getNext()) {
            PortalRepresentation portalRepresentation = node.getValue();
            // Copy of the loop variable, because the lambda below can only capture an effectively
            // final local.
            var finalNode = node;
            PortalHelper.insideOf(portalRepresentation).forEachRemaining(blockPos -> {
                var portalsAtPosition = positionalLookup.computeIfAbsent(blockPos, (k) -> new HashSet<>(1));
                portalsAtPosition.add(finalNode);
            });
        }
        ColourfulPortalsMod.LOGGER.info("end linkPortals");
    }

    @Override
    public void unLinkPortal(PortalRepresentation portalRepresentation) {

    }

    @Override
    public boolean movementCallback(class_1297 entity, class_2338 pos, class_3218 world) {
        // Each axis is tested in turn and the method stops at the first axis whose crossing leads
        // to a teleport, so one call moves the entity at most once.
        for (class_2350.class_2351 axis : class_2350.class_2351.values()) {
            class_243 prevEntityPos;
            // Players take their earlier position from the last-tick coordinates kept by their
            // network handler, read through the accessor; other entities use field_6014,
            // field_6036 and field_5969.
            if (entity instanceof class_3222 serverPlayerEntity) {
                ServerPlayNetworkHandlerAccessor networkHandler = ((ServerPlayNetworkHandlerAccessor)serverPlayerEntity.field_13987);
                prevEntityPos = new class_243(networkHandler.getLastTickX(), networkHandler.getLastTickY(), networkHandler.getLastTickZ());
            } else {
                prevEntityPos = new class_243(entity.field_6014, entity.field_6036, entity.field_5969);
            }
            if (RaycastHelper.passedOnAxis(prevEntityPos, entity.method_19538(), pos, axis)) {
                if (onPortalPassed(entity, pos, world, axis)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onPortalPassed(class_1297 entity, class_2338 pos, class_3218 world, class_2350.class_2351 axis) {
        // Candidates come only from positionalLookup, so a portal not yet passed to linkPortals is
        // never found here.
        Set<Node<PortalRepresentation>> portalRepresentationCandidates = positionalLookup.get(pos);
        if (portalRepresentationCandidates == null) return false;
        // A candidate must still be attached to a list, hold a value, have
        // getAxisW(...).method_10170().method_10166() equal to the crossed axis, and lie in this
        // world's dimension; if several pass, findAny returns any one of them.
        Optional<Node<PortalRepresentation>> portalOpt = portalRepresentationCandidates.stream()
                .filter(n -> !n.orphaned())
                .filter(n -> n.getValue() != null)
                .filter(n -> PortalHelper.getAxisW(n.getValue()).method_10170().method_10166() == axis)
                .filter(n -> Objects.equals(n.getValue().dimensionId(), PortalHelper.getDimId(world)))
                .findAny();
        if (portalOpt.isPresent()) {
            Node<PortalRepresentation> fromNode = portalOpt.get();
            // The destination is the next portal in the same list, wrapping to the list's first
            // node after the last; with a single portal in the list this is the portal itself.
            Node<PortalRepresentation> toNode =
                    fromNode.getNext() != null ? fromNode.getNext() : fromNode.getPartOf().getNode(0);
            if (toNode == null || toNode.getValue() == null) return false;
            PortalRepresentation fromPortal = fromNode.getValue();
            PortalRepresentation toPortal   = toNode.getValue();

            class_3341 fromBox = fromPortal.location();
            // Centre of each box: the two bounds of an axis plus one, halved, e.g. bounds 10 and
            // 12 give (12 + 1 + 10) / 2 = 11.5.
            class_243 fromCenter = new class_243(
                    (fromBox.method_35418() + 1 + fromBox.method_35415()) / 2.0,
                    (fromBox.method_35419() + 1 + fromBox.method_35416()) / 2.0,
                    (fromBox.method_35420() + 1 + fromBox.method_35417()) / 2.0
            );
            class_3341 toBox = toPortal.location();
            class_243 toCenter = new class_243(
                    (toBox.method_35418() + 1 + toBox.method_35415()) / 2.0,
                    (toBox.method_35419() + 1 + toBox.method_35416()) / 2.0,
                    (toBox.method_35420() + 1 + toBox.method_35417()) / 2.0
            );
            // Offset of the entity from the source centre, re-applied at the destination so the
            // entity keeps its place relative to the portal.
            class_243 relPos = entity.method_19538().method_1020(fromCenter);
            // Throws a RuntimeException if the destination's world can't be resolved, which ends
            // this method without a teleport.
            class_3218 toWorld = getPortalWorld(server, toPortal);
            class_243 targetPos;
            float targetYaw;
            class_243 targetVelocity;
            // Same facing on both ends: offset, yaw and velocity are carried over unchanged.
            if (PortalHelper.getAxisW(fromPortal) == PortalHelper.getAxisW(toPortal)) {
                targetPos = toCenter.method_1019(relPos);
                targetYaw = entity.method_36454();
                targetVelocity = entity.method_18798();
            } else {
                // Different facing: offset and velocity are rebuilt with field_1350 negated as the
                // first component and field_1351, field_1352 kept, e.g. an offset with field_1350
                // = 2 gets a first component of -2.
                targetPos = toCenter.method_1019(new class_243(-relPos.field_1350, relPos.field_1351, relPos.field_1352));
                // Entities of class_1665 turn by -90 degrees, all others by +90; Java's % keeps
                // the sign, so yaw 300 gives (300 + 90) % 360 = 30, while yaw 30 with -90 gives
                // -60.
                if (entity instanceof class_1665) {
                    targetYaw = (entity.method_36454() - 90f) % 360f;
                } else {
                    targetYaw = (entity.method_36454() + 90f) % 360f;
                }
                class_243 currVelocity = entity.method_18798();
                targetVelocity = new class_243(-currVelocity.field_1350, currVelocity.field_1351, currVelocity.field_1352);
            }
            class_5454 teleportTarget = new class_5454(toWorld, targetPos, targetVelocity, targetYaw, entity.method_36455(), class_5454.field_52247);
            // Players are flagged as in teleportation through the accessor before method_5731 is
            // called.
            if (entity instanceof class_3222) {
                ((ServerPlayerEntityAccessor) entity).setInTeleportationState(true);
            }
            class_1297 target;
            // A null result from method_5731 counts as a failed pass and falls through to false;
            // otherwise the returned entity gets field_6007 set.
            if ((target = entity.method_5731(teleportTarget)) != null) {
                target.field_6007 = true;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean needsReInit() {
        return true;
    }

    @Override
    public boolean needsMovementCallback() {
        return true;
    }

    /**
     * Resolves the portal's world via PortalHelper and turns a null result into a RuntimeException
     * after logging, so callers never receive null.
     */
    private static class_3218 getPortalWorld(MinecraftServer server, PortalRepresentation fromPortalRepresentation) {
        class_3218 serverWorld = PortalHelper.getPortalWorld(server, fromPortalRepresentation);
        if (serverWorld == null) {
            ColourfulPortalsMod.LOGGER.warn("couldn't get portal dimensionId for portal {}. Don't sue me!", fromPortalRepresentation);
            throw new RuntimeException();
        }
        return serverWorld;
    }
}
