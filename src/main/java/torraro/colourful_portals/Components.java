/*
 * Declares two component keys that both hold a PortalListComponent, told apart only by their id
 * paths, and registers each as a level component built with PortalListComponent::new, so every
 * level gets two separate lists. ColourfulPortalsMod reads both from the same holder at server
 * start.
 */
package torraro.colourful_portals;

import net.minecraft.class_2960;

import org.ladysnake.cca.api.v3.component.ComponentKey;
import org.ladysnake.cca.api.v3.component.ComponentRegistry;
import org.ladysnake.cca.api.v3.level.LevelComponentFactoryRegistry;
import org.ladysnake.cca.api.v3.level.LevelComponentInitializer;

import torraro.colourful_portals.portal.PortalListComponent;

public class Components implements LevelComponentInitializer {
    /**
     * Established portals; ColourfulPortalsMod relinks these when the linking system changes.
     */
    public static final ComponentKey<PortalListComponent> PORTAL_LIST = ComponentRegistry.getOrCreate(class_2960.method_60655(ColourfulPortalsMod.MOD_ID, "portal_list"), PortalListComponent.class);
    /**
     * Candidate portals, passed to PortalManager alongside PORTAL_LIST.
     */
    public static final ComponentKey<PortalListComponent> PORTAL_CANDIDATE_LIST = ComponentRegistry.getOrCreate(class_2960.method_60655(ColourfulPortalsMod.MOD_ID, "portal_candidate_list"), PortalListComponent.class);

    @Override
    public void registerLevelComponentFactories(LevelComponentFactoryRegistry registry) {
        registry.register(PORTAL_LIST, PortalListComponent::new);
        registry.register(PORTAL_CANDIDATE_LIST, PortalListComponent::new);
    }
}
