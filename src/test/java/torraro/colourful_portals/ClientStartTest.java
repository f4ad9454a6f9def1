/*
 * Checks the client side: after start, the portal block and the portal fluid share the same render
 * layer, the registered fluid handler gives the two expected sprite ids, and a placed portal block
 * takes its AXIS from the clicked face; a second test checks that every asset a blockstate, model
 * or the code names can be found, plus the listed language keys.
 */
package torraro.colourful_portals;

import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Path;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderHandlerRegistry;
import net.minecraft.class_1058;
import net.minecraft.class_1268;
import net.minecraft.class_1767;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4696;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClientStartTest {
	@Test
	void clientStartSetsLayersSpritesAndPlacementFollowsTheClickedFace(@TempDir Path dir) throws Exception {
		// Starting the client loads its resources and the block atlas, which is what fills the
		// handler's sprites.
		class_310.start(dir);
		assertSame(class_1921.method_23583(), class_4696.method_23679(ColourfulPortalsMod.PORTAL_BLOCK.method_9564()));
		assertSame(class_1921.method_23583(), class_4696.method_23680(ColourfulPortalsMod.PORTAL_FLUID.method_15785()));
		// The handler ignores view and position, so nulls are enough here.
		class_1058[] sprites = FluidRenderHandlerRegistry.INSTANCE.get(ColourfulPortalsMod.PORTAL_FLUID).getFluidSprites(null, null, ColourfulPortalsMod.PORTAL_FLUID.method_15785());
		assertEquals("colourful_portals:block/portal_fluid_still", sprites[0].id().toString());
		assertEquals("colourful_portals:block/portal_fluid_flow", sprites[1].id().toString());

		TestGame game = new TestGame(dir);
		class_2338 stone = new class_2338(0, 64, 0);
		game.overworld.method_8652(stone, TestGame.block("minecraft:stone").method_9564(), 3);
		class_3222 above = game.player(game.overworld, 0.5, 66, 0.5, 0, 90, ColourfulPortalsMod.PORTAL_BLOCK_ITEM);
		// Clicking the top face of the stone at (0, 64, 0) places the block at (0, 65, 0), and its
		// AXIS must be that face's axis.
		above.interactBlock(class_1268.field_5808, new class_3965(new class_243(0.5, 65, 0.5), class_2350.field_11036, stone, false));
		assertEquals(class_2350.class_2351.field_11052, game.overworld.method_8320(stone.method_10069(0, 1, 0)).method_11654(PortalBlock.AXIS));
		class_3222 north = game.player(game.overworld, 0.5, 63, -3.5, 0, 0, ColourfulPortalsMod.PORTAL_BLOCK_ITEM);
		// Clicking the north face instead places the block one step north at (0, 64, -1), and its
		// AXIS must follow that face.
		north.interactBlock(class_1268.field_5808, new class_3965(new class_243(0.5, 64.6, 0), class_2350.field_11043, stone, false));
		assertEquals(class_2350.class_2351.field_11051, game.overworld.method_8320(stone.method_10069(0, 0, -1)).method_11654(PortalBlock.AXIS));
	}

	/**
	 * Follows each reference the way the game resolves it: each colour variant's model must use
	 * the matching vanilla stained glass as its texture, and the fluid and item models must point
	 * to existing png files.
	 */
	@Test
	void everyAssetTheCodeOrABlockstateNamesExists() throws Exception {
		JsonObject variants = json("blockstates/portal_block.json").getAsJsonObject("variants");
		for (class_1767 colour : class_1767.values()) {
			// The colour's name serves both as the variant key and inside the glass texture id.
			String model = variants.getAsJsonObject("colour=" + colour.method_7792()).get("model").getAsString();
			assertEquals("minecraft:block/" + colour.method_7792() + "_stained_glass", json(path(model, "models/", ".json")).getAsJsonObject("textures").get("all").getAsString());
		}
		// The fluid block's blockstate has a single variant under the empty key.
		String fluidModel = json("blockstates/portal_fluid_block.json").getAsJsonObject("variants").getAsJsonObject("").get("model").getAsString();
		assertNotNull(asset(path(json(path(fluidModel, "models/", ".json")).getAsJsonObject("textures").get("particle").getAsString(), "textures/", ".png")));
		for (String item : new String[]{"portal_fluid_bucket", "colour_blob_bright", "colour_blob_dark"}) {
			String texture = json("models/item/" + item + ".json").getAsJsonObject("textures").get("layer0").getAsString();
			assertNotNull(asset(path(texture, "textures/", ".png")));
		}
		assertNotNull(asset("models/item/portal_block.json"));
		assertNotNull(asset("textures/block/portal_fluid_flow.png"));
		JsonObject lang = json("lang/en_us.json");
		for (String key : new String[]{"block.colourful_portals.portal_block", "item.colourful_portals.portal_fluid_bucket", "item.colourful_portals.colour_blob_bright",
				"item.colourful_portals.colour_blob_dark", "block.colourful_portals.portal_fluid_block", "colourful_portals.midnightconfig.title", "colourful_portals.midnightconfig.explanation"}) {
			assertTrue(lang.has(key), key);
		}
	}

	/**
	 * Drops the namespace and wraps the rest, so colourful_portals:block/portal_fluid_still with
	 * models/ and .json gives models/block/portal_fluid_still.json.
	 */
	private static String path(String id, String folder, String extension) {
		return folder + id.substring(id.indexOf(':') + 1) + extension;
	}

	/**
	 * Returns null for a missing file, which the assertNotNull checks rely on.
	 */
	private static InputStream asset(String path) {
		return ClientStartTest.class.getResourceAsStream("/assets/colourful_portals/" + path);
	}

	private static JsonObject json(String path) throws Exception {
		try (InputStream in = asset(path)) {
			// A missing file fails with its path as the message.
			assertNotNull(in, path);
			return JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject();
		}
	}
}
