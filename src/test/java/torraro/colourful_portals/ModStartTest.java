/*
 * Checks what starting the mod sets up: each block, fluid and item is registered under its id, the
 * creative tabs receive exactly the expected items in order, the default frame blocks are loaded
 * and written to a new config file, and the manager starts with DefaultLinkingSystem.
 */
package torraro.colourful_portals;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import torraro.colourful_portals.portal.DefaultLinkingSystem;

class ModStartTest {
	@Test
	void startRegistersTheModsContentAndAManager(@TempDir Path dir) throws Exception {
		// Starting the game with a fresh temp directory means no config exists yet, so defaults
		// are used and the file is written under that directory.
		new TestGame(dir);

		assertSame(ColourfulPortalsMod.PORTAL_BLOCK, TestGame.block("colourful_portals:portal_block"));
		assertSame(ColourfulPortalsMod.PORTAL_FLUID_BLOCK, TestGame.block("colourful_portals:portal_fluid_block"));
		assertSame(ColourfulPortalsMod.PORTAL_FLUID, class_7923.field_41173.method_10223(id("colourful_portals:portal_fluid")));
		assertSame(ColourfulPortalsMod.PORTAL_BLOCK_ITEM, class_7923.field_41178.method_10223(id("colourful_portals:portal_block")));
		assertSame(ColourfulPortalsMod.PORTAL_FLUID_BUCKET_ITEM, class_7923.field_41178.method_10223(id("colourful_portals:portal_fluid_bucket")));
		assertSame(ColourfulPortalsMod.BLOB_BRIGHT, class_7923.field_41178.method_10223(id("colourful_portals:colour_blob_bright")));
		assertSame(ColourfulPortalsMod.BLOB_DARK, class_7923.field_41178.method_10223(id("colourful_portals:colour_blob_dark")));

		// The colour blobs must be the only entries added to one tab, in this order, and the
		// bucket the only one in the other.
		assertEquals(List.of(ColourfulPortalsMod.BLOB_BRIGHT, ColourfulPortalsMod.BLOB_DARK), tab(class_7706.field_41062));
		assertEquals(List.of(ColourfulPortalsMod.PORTAL_FLUID_BUCKET_ITEM), tab(class_7706.field_41060));

		// The defaults hold 16 frame blocks, light_blue_wool among them.
		assertEquals(16, ColourfulPortalsMod.PORTAL_BLOCKS.size());
		assertTrue(ColourfulPortalsMod.PORTAL_BLOCKS.contains(id("minecraft:light_blue_wool")));
		assertTrue(Files.readString(dir.resolve("config/colourful_portals.json")).contains("minecraft:white_wool"));
		assertInstanceOf(DefaultLinkingSystem.class, ColourfulPortalsMod.PORTAL_MANAGER.getLinkingSystem());
	}

	/**
	 * Fires the tab's modify-entries event on an empty entries object, so only what listeners add
	 * comes back, turned from stacks into their items and typed as Object so it compares with the
	 * expected list.
	 */
	private static List<Object> tab(class_5321<class_1761> key) {
		FabricItemGroupEntries entries = new FabricItemGroupEntries();
		ItemGroupEvents.modifyEntriesEvent(key).invoker().modifyEntries(entries);
		return entries.getDisplayStacks().stream().map(class_1799::method_7909).map(Object.class::cast).toList();
	}

	private static class_2960 id(String id) {
		return class_2960.method_12829(id);
	}
}
