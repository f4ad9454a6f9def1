/*
 * Sets up the mod at load time and wires the portal linking system when a server starts.
 * onInitialize reads the config into PORTAL_BLOCKS, fills a custom registry with prioritized
 * linking-system builders, registers the blocks, items and fluid, and hooks item-group and
 * server-start events. At server start, onServerStarted takes the two portal lists stored per
 * level and builds the highest-priority linking system. If the system changed it re-links the
 * stored portals, then publishes a fresh PortalManager in the static PORTAL_MANAGER that
 * PortalBlock calls into.
 */
package torraro.colourful_portals;

import eu.midnightdust.lib.config.MidnightConfig;

import java.util.Comparator;
import java.util.HashSet;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.registry.FabricRegistryBuilder;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1299;
import net.minecraft.class_1747;
import net.minecraft.class_1755;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_1814;
import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_2766;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import torraro.colourful_portals.config.ColourfulPortalConfig;
import torraro.colourful_portals.portal.DefaultLinkingSystem;
import torraro.colourful_portals.portal.ImmersivePortalsLinkingSystem;
import torraro.colourful_portals.portal.PortalLinkingSystem;
import torraro.colourful_portals.portal.PortalLinkingSystemBuilder;
import torraro.colourful_portals.portal.PortalListComponent;
import torraro.colourful_portals.portal.PortalManager;
import torraro.colourful_portals.portal.PortalRepresentation;
import torraro.colourful_portals.portal.PrioritizedPortalLinkingSystemBuilder;
import torraro.colourful_portals.portal_fluid.PortalFluid;
import torraro.colourful_portals.portal_fluid.PortalFluidBlock;
import torraro.colourful_portals.portal_fluid.PortalFluidBucketItem;

public class ColourfulPortalsMod implements ModInitializer {
	public static final String MOD_ID = "colourful_portals";

	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);



	/**
	 * Filled from the config ids in onInitialize and empty until that runs; a duplicate id in the
	 * config collapses to one entry because this is a set.
	 */
	public static final HashSet<class_2960> PORTAL_BLOCKS = new HashSet<>();

	/**
	 * All four predicate hooks get never, so each answers false for any state and position, and
	 * the method_9631 lambda gives 15 for every state.
	 */
	public static final PortalBlock PORTAL_BLOCK = new PortalBlock(
			class_4970.class_2251.method_9637()
					.method_51368(class_2766.field_12645)
					.method_9626(class_2498.field_11537)
					.method_9629(-1.f, 3600000.8f)
					.method_42327()
					.method_26235(ColourfulPortalsMod::never)
					.method_26236(ColourfulPortalsMod::never)
					.method_26243(ColourfulPortalsMod::never)
					.method_26245(ColourfulPortalsMod::never)
					.method_9631((state) -> 15)
					.method_22488()
					.method_9640());
	/**
	 * Two overloads let the same name fit predicate parameters with and without an entity-type
	 * argument; both ignore their inputs and return false.
	 */
	private static boolean never(class_2680 blockState, class_1922 blockView, class_2338 blockPos, class_1299<?> entityType) {
		return false;
	}
	private static boolean never(class_2680 blockState, class_1922 blockView, class_2338 blockPos) {
		return false;
	}

	public static final class_1747 PORTAL_BLOCK_ITEM = new class_1747(PORTAL_BLOCK, new class_1792.class_1793().method_7894(class_1814.field_8904));
	public static final class_1792 BLOB_DARK = new class_1792(new class_1792.class_1793());
	public static final class_1792 BLOB_BRIGHT = new class_1792(new class_1792.class_1793());

	public static final PortalFluid PORTAL_FLUID = new PortalFluid();

    public static final PortalFluidBlock PORTAL_FLUID_BLOCK = new PortalFluidBlock(PORTAL_FLUID,
			class_4970.class_2251.method_9637()
					.method_9626(class_2498.field_44608)
					.method_9631((state) -> 15)
					.method_9634()
					.method_9632(100.0f)
					.method_42327());

	public static final class_1755 PORTAL_FLUID_BUCKET_ITEM = new PortalFluidBucketItem(PORTAL_FLUID,
			new class_1792.class_1793().method_7896(class_1802.field_8550).method_7889(1).method_7894(class_1814.field_8903));

	/**
	 * Null before the first server start, then assigned anew in onServerStarted on each start;
	 * PortalBlock's server-side fluid hooks dereference it.
	 */
	public static PortalManager PORTAL_MANAGER;

	/**
	 * Registry of linking-system builders keyed by id; each entry carries a priority, and
	 * getCurrentlyConfiguredLinkingSystem builds the entry with the largest one.
	 */
	public static final class_5321<class_2378<PrioritizedPortalLinkingSystemBuilder>> PORTAL_LINKING_SYSTEM_BUILDER_REGISTRY_KEY =
			class_5321.method_29180(class_2960.method_60655(MOD_ID, "portal_linking_system"));
	public static final class_2378<PrioritizedPortalLinkingSystemBuilder> PORTAL_LINKING_SYSTEM_BUILDER_REGISTRY =
			FabricRegistryBuilder.createSimple(PORTAL_LINKING_SYSTEM_BUILDER_REGISTRY_KEY).buildAndRegister();


	@Override
	public void onInitialize() {
		LOGGER.info("Colouring Portals...");

		// MidnightConfig.init runs first so the loop below reads the configured portal block ids.
		MidnightConfig.init(MOD_ID, ColourfulPortalConfig.class);
        for(String id: ColourfulPortalConfig.getAllPortalBlocks()){
			LOGGER.info(id);
			PORTAL_BLOCKS.add(class_2960.method_12829(id));
		}

		// Priority 100 beats the default's 90, so whenever this entry exists it is the one picked
		// at server start; it is added only when the config flag is off and the class probe
		// succeeds.
		if(!ColourfulPortalConfig.disableImmersivePortals && hasImmPtl()){
			class_2378.method_10230(PORTAL_LINKING_SYSTEM_BUILDER_REGISTRY,
					ImmersivePortalsLinkingSystem.IMMERSIVE_PORTALS_LINKING_SYSTEM,
					new PrioritizedPortalLinkingSystemBuilder(ImmersivePortalsLinkingSystem::new, 100));
		}

		// Registered unconditionally, so after onInitialize the registry always holds at least
		// this builder.
		class_2378.method_10230(PORTAL_LINKING_SYSTEM_BUILDER_REGISTRY,
				DefaultLinkingSystem.DEFAULT_LINKING_SYSTEM,
				new PrioritizedPortalLinkingSystemBuilder(DefaultLinkingSystem::new, 90));
		



		// The block and its item share this id.
		class_2960 identifier = class_2960.method_60655(MOD_ID, "portal_block");
		class_2378.method_10230(class_7923.field_41175, identifier, PORTAL_BLOCK);
		class_2378.method_10230(class_7923.field_41178, identifier, PORTAL_BLOCK_ITEM);
		class_2378.method_10230(class_7923.field_41178, class_2960.method_60655(MOD_ID, "portal_fluid_bucket"), PORTAL_FLUID_BUCKET_ITEM);
		class_2378.method_10230(class_7923.field_41173, class_2960.method_60655(MOD_ID, "portal_fluid"), PORTAL_FLUID);
		class_2378.method_10230(class_7923.field_41175, class_2960.method_60655(MOD_ID, "portal_fluid_block"), PORTAL_FLUID_BLOCK);
		class_2378.method_10230(class_7923.field_41178, class_2960.method_60655(MOD_ID, "colour_blob_bright"), BLOB_BRIGHT);
		class_2378.method_10230(class_7923.field_41178, class_2960.method_60655(MOD_ID, "colour_blob_dark"), BLOB_DARK);

		// The two blobs go to one item group and the bucket to another through these listeners.
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_41062).register(ColourfulPortalsMod::addToIngredients);
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).register(ColourfulPortalsMod::addToTools);

		// Linking setup needs a running server's level data, so it is deferred to this callback.
		ServerLifecycleEvents.SERVER_STARTED.register(this::onServerStarted);
		LOGGER.info("Portals Colourful!");
	}

	private boolean hasImmPtl(){
		try{
			// Passing false loads the class without initialising it, so only its presence is
			// tested; a ClassNotFoundException means it is absent.
			Class.forName("qouteall.imm_ptl.core.IPModMain", false, this.getClass().getClassLoader());
			return true;
		}
		catch(ClassNotFoundException e){
			return false;
		}
	}

	private void onServerStarted(MinecraftServer minecraftServer) {
		// Both lists come from the same holder: the candidate list goes to PortalManager, and
		// portalList holds the established portals that are relinked below.
		PortalListComponent portalCandidateList = Components.PORTAL_CANDIDATE_LIST.get(minecraftServer.method_27728().method_27859());
		PortalListComponent portalList = Components.PORTAL_LIST.get(minecraftServer.method_27728().method_27859());

		PortalLinkingSystem currentLinkingSystem = getCurrentlyConfiguredLinkingSystem(minecraftServer);

		// Rebuild when the current system's id is not the same object as the id recorded in
		// portalList, or when the system asks for re-init. Example: a world whose recorded id is
		// the immersive system's, started with that system disabled, gets the default system, so
		// its portals are unlinked from the old system and linked with the new one.
		if(currentLinkingSystem.getLinkingSystemId() != portalList.lastPortalLinkingSystemId() || currentLinkingSystem.needsReInit()){
			// re-build the linking system
			// ensure previously active linking system doesn't leave link things
			PrioritizedPortalLinkingSystemBuilder prevSystemBuilder;
			// The null check covers a recorded id with no builder in the registry this session;
			// then nothing is unlinked and linking goes ahead.
			if((prevSystemBuilder = PORTAL_LINKING_SYSTEM_BUILDER_REGISTRY.method_10223(portalList.lastPortalLinkingSystemId())) != null){
				// A fresh instance of the previous system is built only to undo its links on every
				// stored portal of every block id.
				PortalLinkingSystem prevLinkingSystem = prevSystemBuilder.portalLinkingSystemBuilder().build(minecraftServer);
				for(class_2960 blockId: portalList.getBlockIds()){
					for(PortalRepresentation portal: portalList.getPortals(blockId)){
						prevLinkingSystem.unLinkPortal(portal);
					}
				}
			}

			// register all portals for the new linking system
			for(class_2960 blockId: portalList.getBlockIds()){
				// Portals are handed over one batch per block id.
				currentLinkingSystem.linkPortals(portalList.getPortals(blockId));
			}

		}

		// Created after any relinking, so the manager starts with links that match
		// currentLinkingSystem.
		PORTAL_MANAGER = new PortalManager(currentLinkingSystem, portalCandidateList, portalList);
		PORTAL_MANAGER.onLoad(minecraftServer);
	}

	/**
	 * Picks the registered builder with the largest priority value. DefaultLinkingSystem::new is
	 * the fallback only when the registry holds no builders at all.
	 */
	private PortalLinkingSystem getCurrentlyConfiguredLinkingSystem(MinecraftServer minecraftServer){
		return PORTAL_LINKING_SYSTEM_BUILDER_REGISTRY.method_10220()
				.max(Comparator.comparing(PrioritizedPortalLinkingSystemBuilder::priority))
				.map(PrioritizedPortalLinkingSystemBuilder::portalLinkingSystemBuilder).orElse(DefaultLinkingSystem::new)
				.build(minecraftServer);
	}

	private static void addToTools(FabricItemGroupEntries entries){
		entries.method_45421(PORTAL_FLUID_BUCKET_ITEM);
	}
	private static void addToIngredients(FabricItemGroupEntries content) {
		content.method_45421(BLOB_BRIGHT);
		content.method_45421(BLOB_DARK);
	}

}
