/*
 * Checks that the config file decides which blocks form frames and which colour their portals get.
 */
package torraro.colourful_portals;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.class_1767;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2960;

import org.junit.jupiter.api.Test;

class ConfigTest {
	@Test
	void theConfigChoosesFrameBlocksAndColours() throws Exception {
		// Stone is listed only under red, white_wool under both white and black, and orange has an
		// empty list; the second assertion pins which colour the wool portal takes.
		TestGame game = new TestGame(TestGame.writeConfig("{\"red\": [\"minecraft:stone\"], \"white\": [\"minecraft:white_wool\"], \"black\": [\"minecraft:white_wool\"], \"orange\": []}"));
		game.portal(game.overworld, 0, 64, 0, class_2350.field_11034, "minecraft:stone");
		game.portal(game.overworld, 10, 64, 0, class_2350.field_11034, "minecraft:white_wool");
		assertEquals(class_1767.field_7964, game.overworld.method_8320(new class_2338(1, 65, 0)).method_11654(PortalBlock.DYE_COLOR));
		assertEquals(class_1767.field_7952, game.overworld.method_8320(new class_2338(11, 65, 0)).method_11654(PortalBlock.DYE_COLOR));

		// No candidate appears, because the empty orange list leaves orange_wool out of the frame
		// blocks.
		TestGame.frame(game.overworld, new class_2338(20, 64, 0), class_2350.field_11034, TestGame.block("minecraft:orange_wool"));
		assertTrue(game.candidates().getPortals(class_2960.method_12829("minecraft:orange_wool")).isEmpty());
	}
}
