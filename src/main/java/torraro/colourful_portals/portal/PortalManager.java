package torraro.colourful_portals.portal;

import java.util.List;
import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_1767;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import torraro.colourful_portals.ColourfulPortalsMod;
import torraro.colourful_portals.PortalBlock;
import torraro.colourful_portals.config.ColourfulPortalConfig;
import torraro.colourful_portals.mixin.ServerPlayNetworkHandlerAccessor;
import torraro.colourful_portals.util.RaycastHelper;

/**
 * Keeps the candidate frames and the portals of a running server in step with the world: frames become candidates when
 * built, candidates become portals when filled, and portals go when their frame or filling breaks.
 */
public class PortalManager {
	private final PortalLinkingSystem linkingSystem;
	private final PortalListComponent portalCandidateList;
	private final PortalListComponent portalList;

	public PortalManager(PortalLinkingSystem linkingSystem, PortalListComponent portalCandidateList, PortalListComponent portalList) {
		this.linkingSystem = linkingSystem;
		this.portalCandidateList = portalCandidateList;
		this.portalList = portalList;
	}

	public PortalLinkingSystem getLinkingSystem() {
		return linkingSystem;
	}

	/**
	 * Called after every successful block change on a server world.
	 */
	public void onBlockChanged(class_3218 world, class_2338 pos, class_2680 state) {
		class_2960 placedId = class_7923.field_41175.method_10221(state.method_26204());
		if (ColourfulPortalsMod.PORTAL_BLOCKS.contains(placedId)) {
			for (PortalRepresentation frame : PortalHelper.findPortalCandidates(world, pos, placedId)) {
				if (!portalList.containsPortal(placedId, frame)) {
					portalCandidateList.createPortal(placedId, frame);
				}
			}
		}
		class_2960 dimId = PortalHelper.getDimId(world);
		for (class_2960 blockId : List.copyOf(portalCandidateList.getBlockIds())) {
			for (PortalRepresentation candidate : portalCandidateList.getContainingPortals(blockId, pos, dimId)) {
				if (!PortalHelper.isValidCandidate(world, candidate, blockId)) {
					portalCandidateList.removePortal(blockId, candidate);
				}
			}
		}
		for (class_2960 blockId : List.copyOf(portalList.getBlockIds())) {
			for (PortalRepresentation portal : portalList.getContainingPortals(blockId, pos, dimId)) {
				if (!PortalHelper.isValidPortal(world, portal, blockId)) {
					removePortal(world, blockId, portal);
				}
			}
		}
	}

	public boolean canExtend(class_3218 world, class_2338 pos) {
		return findPlaceableCandidate(world, pos) != null;
	}

	/**
	 * Fills the opening of the candidate at pos with portal blocks and adds it to the end of its block's ring.
	 */
	public boolean extend(class_3218 world, class_2338 pos) {
		Map.Entry<class_2960, PortalRepresentation> found = findPlaceableCandidate(world, pos);
		if (found == null) return false;
		class_2960 blockId = found.getKey();
		PortalRepresentation portal = found.getValue();

		// A block of the none list has no colour and keeps the portal block's default one.
		class_1767 colour = ColourfulPortalConfig.colorOf(blockId.toString());
		class_2350.class_2351 axis = PortalHelper.getAxisW(portal).method_10170().method_10166();
		PortalBlock portalBlock = ColourfulPortalsMod.PORTAL_BLOCK;
		class_2680 portalState = colour == null ? portalBlock.method_9564().method_11657(PortalBlock.AXIS, axis) : portalBlock.getStateWith(colour, axis);
		PortalHelper.insideOf(portal).forEachRemaining(cell -> world.method_8652(cell, portalState, 3));

		portalCandidateList.removePortal(blockId, portal);
		portalList.createPortal(blockId, portal);
		linkingSystem.linkPortals(portalList.getPortals(blockId));
		return true;
	}

	/**
	 * Called after the server world has ticked an entity: every portal block on the way from its previous position is
	 * offered to the linking system, until one carries it.
	 */
	public void onEntityTick(class_1297 entity, class_3218 world) {
		if (!linkingSystem.needsMovementCallback()) return;
		class_243 previous;
		if (entity instanceof class_3222 player) {
			ServerPlayNetworkHandlerAccessor networkHandler = (ServerPlayNetworkHandlerAccessor) player.field_13987;
			previous = new class_243(networkHandler.getLastTickX(), networkHandler.getLastTickY(), networkHandler.getLastTickZ());
		} else {
			previous = new class_243(entity.field_6014, entity.field_6036, entity.field_5969);
		}
		for (class_2338 pos : RaycastHelper.passedBlocks(previous, entity.method_19538())) {
			if (world.method_8320(pos).method_27852(ColourfulPortalsMod.PORTAL_BLOCK) && linkingSystem.movementCallback(entity, pos, world)) {
				return;
			}
		}
	}

	public boolean onPortalPassed(class_1297 entity, class_2338 pos, class_3218 world, class_2350.class_2351 axis) {
		return linkingSystem.onPortalPassed(entity, pos, world, axis);
	}

	/**
	 * Drops the stored candidates and portals whose frame no longer stands in a world that exists.
	 */
	public void onLoad(MinecraftServer server) {
		for (class_2960 blockId : List.copyOf(portalCandidateList.getBlockIds())) {
			for (PortalRepresentation candidate : List.copyOf(portalCandidateList.getPortals(blockId))) {
				class_3218 world = PortalHelper.getPortalWorld(server, candidate);
				if (world != null && !PortalHelper.isValidCandidate(world, candidate, blockId)) {
					portalCandidateList.removePortal(blockId, candidate);
				}
			}
		}
		for (class_2960 blockId : List.copyOf(portalList.getBlockIds())) {
			for (PortalRepresentation portal : List.copyOf(portalList.getPortals(blockId))) {
				class_3218 world = PortalHelper.getPortalWorld(server, portal);
				if (world != null && !PortalHelper.isValidPortal(world, portal, blockId)) {
					removePortal(world, blockId, portal);
				}
			}
		}
	}

	private Map.Entry<class_2960, PortalRepresentation> findPlaceableCandidate(class_3218 world, class_2338 pos) {
		class_2960 dimId = PortalHelper.getDimId(world);
		for (class_2960 blockId : List.copyOf(portalCandidateList.getBlockIds())) {
			for (PortalRepresentation candidate : portalCandidateList.getContainingPortals(blockId, pos, dimId)) {
				if (PortalHelper.isPortalPlaceable(world, candidate, blockId)) {
					return Map.entry(blockId, candidate);
				}
			}
		}
		return null;
	}

	/**
	 * Takes a portal out of its ring, links the rest again, clears its remaining portal blocks and, if its frame still
	 * stands, makes it a candidate again.
	 */
	private void removePortal(class_3218 world, class_2960 blockId, PortalRepresentation portal) {
		portalList.removePortal(blockId, portal);
		linkingSystem.unLinkPortal(portal);
		linkingSystem.linkPortals(portalList.getPortals(blockId));
		PortalHelper.insideOf(portal).forEachRemaining(cell -> {
			if (world.method_8320(cell).method_27852(ColourfulPortalsMod.PORTAL_BLOCK)) {
				world.method_8652(cell, class_2246.field_10124.method_9564(), 3);
			}
		});
		if (PortalHelper.isValidCandidate(world, portal, blockId)) {
			portalCandidateList.createPortal(blockId, portal);
		}
	}
}
