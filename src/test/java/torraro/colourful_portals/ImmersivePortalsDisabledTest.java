package torraro.colourful_portals;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.class_2350;

import org.junit.jupiter.api.Test;

import torraro.colourful_portals.portal.DefaultLinkingSystem;

/** Runs with the Immersive Portals stand-in jar on the class path, and the setting that turns it off. */
class ImmersivePortalsDisabledTest {
	@Test
	void theSettingKeepsTheDefaultLinkingSystem() throws Exception {
		TestGame game = new TestGame(TestGame.writeConfig("{\"disableImmersivePortals\": true}"));
		assertInstanceOf(DefaultLinkingSystem.class, ColourfulPortalsMod.PORTAL_MANAGER.getLinkingSystem());
		game.portal(game.overworld, 0, 64, 0, class_2350.field_11034, "minecraft:white_wool");
		game.portal(game.nether, 0, 64, 10, class_2350.field_11035, "minecraft:white_wool");
		assertSame(game.nether, game.walk(game.overworld, 1.5, 65, -0.3, 0.7).method_37908());
	}
}
