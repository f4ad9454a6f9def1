/*
 * Stores, per portal block id, an ordered linked list of portal boxes with their dimension, and
 * persists them as an NBT component. Saved data holds a version, the linking system id active at
 * save time, and a blocks compound. That compound maps each block id string to a list of entries,
 * each with a portal compound (from and to corners) and a dim string. Data without a version key
 * is read with an older layout. Lookups go through getPortals, which creates an empty list on
 * first access, and getNext treats each list as a ring.
 */
package torraro.colourful_portals.portal;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2512;
import net.minecraft.class_2960;
import net.minecraft.class_3341;
import net.minecraft.class_5217;
import net.minecraft.class_7225;

import org.ladysnake.cca.api.v3.component.Component;

import torraro.colourful_portals.ColourfulPortalsMod;
import torraro.colourful_portals.general_util.LinkedList;
import torraro.colourful_portals.general_util.Node;

public class PortalListComponent implements Component {
    
    public static final int CURRENT_VERSION = 1;
    /**
     * A key gains an entry the first time getPortals is asked for it, even by read-only queries
     * such as containsPortal. writeToNbt then saves those empty lists as well.
     */
    HashMap<class_2960, LinkedList<PortalRepresentation>> portalsPerPortalBlock;
    private final class_5217 worldProperties;
    /**
     * Holds the linking system id read from saved data, or the mod's
     * immersive_portals_linking_system id when none was read.
     */
    class_2960 lastPortalLinkingSystem;

    public PortalListComponent(class_5217 worldProperties) {
        portalsPerPortalBlock = new HashMap<>();
        lastPortalLinkingSystem = class_2960.method_60655(ColourfulPortalsMod.MOD_ID, "immersive_portals_linking_system");
        this.worldProperties = worldProperties;
    }
    
    @Override
    public void readFromNbt(class_2487 tag, class_7225.class_7874 registryLookup) {
        
        // A null or empty tag leaves the constructor defaults in place.
        if (tag == null || tag.method_33133()) return;

        if (!tag.method_10545("version")) {
            readFromOldNbt(tag);
        }
    
        // A newer version is only logged; parsing continues with the current layout.
        if (tag.method_10550("version") > CURRENT_VERSION ) {
            ColourfulPortalsMod.LOGGER.warn("portals component comes from a newer version! Hopefully backwards compatible. Proceeding");
        }
        
        if (tag.method_10545("linking_system")) {
            lastPortalLinkingSystem = class_2960.method_12829(tag.method_10558("linking_system"));
        }
        
        // Each key of blocks is a block id. Its entries give the portal's from and to corners and
        // its dimension, and orElseThrow makes a missing corner abort the read.
        var blocks = tag.method_10562("blocks");
        for (var block : blocks.method_10541()) {
            var portalsWithDim = blocks.method_10554(block, 10);
            var portalRepresentations = new LinkedList<PortalRepresentation>();
            for (int i = 0; i < portalsWithDim.size(); i++) {
                var portalWithDim = portalsWithDim.method_10602(i);
                var portalCompound = portalWithDim.method_10562("portal");
                class_3341 portal = class_3341.method_34390(class_2512.method_10691(portalCompound, "from").orElseThrow(), class_2512.method_10691(portalCompound, "to").orElseThrow());
                class_2960 dimension = class_2960.method_12829(portalWithDim.method_10558("dim"));
                portalRepresentations.add(new PortalRepresentation(portal, dimension));
            }
            portalsPerPortalBlock.put(class_2960.method_12829(block), portalRepresentations);
        }
        
    }
    /**
     * In the old layout, block id keys sit directly in the tag, and corners are compounds with X,
     * Y and Z int keys, decoded by toBlockPosOld.
     */
    private void readFromOldNbt(class_2487 tag) {
        for (var block : tag.method_10541()) {
            var portalsWithDim = tag.method_10554(block, 10);
            var portalRepresentations = new LinkedList<PortalRepresentation>();
            for (int i = 0; i < portalsWithDim.size(); i++) {
                var portalWithDim = portalsWithDim.method_10602(i);
                var portalCompound = portalWithDim.method_10562("portal");
                class_3341 portal = class_3341.method_34390(toBlockPosOld(portalCompound.method_10562("from")), toBlockPosOld(portalCompound.method_10562("to")));
                class_2960 dimension = class_2960.method_12829(portalWithDim.method_10558("dim"));
                portalRepresentations.add(new PortalRepresentation(portal, dimension));
            }
            portalsPerPortalBlock.put(class_2960.method_12829(block), portalRepresentations);
        }
    }
    public static class_2338 toBlockPosOld(class_2487 nbt) {
        return new class_2338(nbt.method_10550("X"), nbt.method_10550("Y"), nbt.method_10550("Z"));
    }

    @Override
    public void writeToNbt(class_2487 tag, class_7225.class_7874 registryLookup) {
        ColourfulPortalsMod.LOGGER.debug("save");
        // Without a portal manager nothing is written, not even the version.
        if (ColourfulPortalsMod.PORTAL_MANAGER == null) return;
        
        tag.method_10569("version", CURRENT_VERSION);
        // Records the currently active linking system, so lastPortalLinkingSystemId reports it
        // after the next load.
        tag.method_10582("linking_system", ColourfulPortalsMod.PORTAL_MANAGER.getLinkingSystem().getLinkingSystemId().toString());
        
        var blocks = new class_2487();
        tag.method_10566("blocks", blocks);
        
        for (var portalBlockId : portalsPerPortalBlock.keySet()) {
            var portalsWithDimList = new class_2499();
            blocks.method_10566(portalBlockId.toString(), portalsWithDimList);

            for (var portalRepresentationWithDim : portalsPerPortalBlock.get(portalBlockId)) {
                var portalWithDimCompound = new class_2487();
                portalsWithDimList.add(portalWithDimCompound);
                var portalCompound = new class_2487();
                portalWithDimCompound.method_10566("portal", portalCompound);
                portalWithDimCompound.method_10582("dim", portalRepresentationWithDim.dimensionId().toString());

                var portal = portalRepresentationWithDim.location();

                // Corners are saved as the box's minimum and maximum, which readFromNbt turns back
                // into the same box.
                class_2338 from = new class_2338(portal.method_35415(), portal.method_35416(), portal.method_35417());
                class_2338 to = new class_2338(portal.method_35418(), portal.method_35419(), portal.method_35420());

                portalCompound.method_10566("from", class_2512.method_10692(from));
                portalCompound.method_10566("to", class_2512.method_10692(to));
            }

        }
        ColourfulPortalsMod.LOGGER.info("portals {}", tag);
    }

    /**
     * Returns the portals of this block in dimension dim whose box includes pos; several can match
     * when boxes overlap.
     */
    public List<PortalRepresentation> getContainingPortals(class_2960 blockId, class_2338 pos, class_2960 dim) {
        return getPortals(blockId)
          .stream()
          .filter(portal ->
            portal.dimensionId().equals(dim) &&
            portal.location().method_14662(pos))
          .toList();
    }

    /**
     * A portal already present, judged by contains, is not added again.
     */
    public void createPortal(class_2960 blockId, PortalRepresentation portal) {
        var portalRepresentations = getPortals(blockId);
        if (!portalRepresentations.contains(portal)) {
            portalRepresentations.add(portal);
        }
    }
    public void removePortal(class_2960 blockId, PortalRepresentation portal) {
        getPortals(blockId).remove(portal);
    }
    
    public LinkedList<PortalRepresentation> getPortals(class_2960 blockId) {
        return portalsPerPortalBlock.computeIfAbsent(blockId,
          i -> new LinkedList<>());
    }

    /**
     * Returns the map's live key set, so it reflects entries added later through getPortals.
     */
    public Set<class_2960> getBlockIds() {
        return portalsPerPortalBlock.keySet();
    }

    /**
     * Returns the cyclic successor: the portal after the given one, wrapping from the last back to
     * the first, and the first when the given portal is not in the list. Example: with A, B and C
     * stored, getNext(B) is C and getNext(C) is A.
     */
    public PortalRepresentation getNext(class_2960 blockId, PortalRepresentation portalRepresentationWithDim) {

        ColourfulPortalsMod.LOGGER.info("gn");
        LinkedList<PortalRepresentation> portals = getPortals(blockId);
        Node<PortalRepresentation> node;

        if ((node = portals.getNodeOf(portalRepresentationWithDim)) == null) return portals.getFirst();

        var portalRepresentation = (node.getNext() == null ? portals.getFirst() : node.getNext().getValue());
        ColourfulPortalsMod.LOGGER.info("gne");
        return portalRepresentation;
    }

    public boolean containsPortal(class_2960 blockId, PortalRepresentation portalRepresentation) {
        return getPortals(blockId).contains(portalRepresentation);
    }

    public PortalRepresentation getLast(class_2960 blockId) {
        return getPortals(blockId).getLast();
    }
    
    public class_2960 lastPortalLinkingSystemId() {
        return lastPortalLinkingSystem;
    }
}
