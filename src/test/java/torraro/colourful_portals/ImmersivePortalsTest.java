/*
 * Checks the Immersive Portals linking system: each lit frame holds two portal entities facing
 * opposite ways, both sending to the next portal of its block's ring, and a portal left alone
 * points back at itself.
 */
package torraro.colourful_portals;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2246;
import net.minecraft.class_3218;
import net.minecraft.class_5575;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import qouteall.imm_ptl.core.portal.Portal;
import torraro.colourful_portals.portal.ImmersivePortalsLinkingSystem;
import torraro.colourful_portals.portal.PortalRepresentation;

/** Runs with the Immersive Portals stand-in jar on the class path. */
class ImmersivePortalsTest {
	/**
	 * Finds the Portal entities lying within the frame's whole box in that world.
	 */
	static List<Portal> entities(class_3218 world, PortalRepresentation portal) {
		return world.method_18023(class_5575.method_31795(Portal.class), class_238.method_19316(portal.location()), Portal::method_5805);
	}

	/**
	 * A linked frame must hold exactly two entities whose axisW vectors are negations of each
	 * other, both targeting toWorld at toCentre.
	 */
	static void assertLinked(class_3218 world, PortalRepresentation from, class_3218 toWorld, class_243 toCentre) {
		List<Portal> portals = entities(world, from);
		assertEquals(2, portals.size());
		assertEquals(portals.get(0).axisW, portals.get(1).axisW.method_1021(-1));
		for (Portal portal : portals) {
			assertEquals(toWorld.method_27983(), portal.dimensionTo);
			assertEquals(toCentre, portal.destination);
		}
	}

	@Test
	void immersivePortalsEntitiesLinkTheRing(@TempDir Path dir) throws Exception {
		TestGame game = new TestGame(dir);
		assertInstanceOf(ImmersivePortalsLinkingSystem.class, ColourfulPortalsMod.PORTAL_MANAGER.getLinkingSystem());
		PortalRepresentation first = game.portal(game.overworld, 0, 64, 0, class_2350.field_11034, "minecraft:white_wool");
		PortalRepresentation second = game.portal(game.nether, 0, 64, 10, class_2350.field_11035, "minecraft:white_wool");
		// Each destination is the centre of the other frame's opening: the nether frame runs south
		// from z 10, so its opening covers z 11 to 12 and y 65 to 67, giving (0.5, 66.5, 12); the
		// eastward frame gives x 2 likewise.
		assertLinked(game.overworld, first, game.nether, new class_243(0.5, 66.5, 12));
		assertLinked(game.nether, second, game.overworld, new class_243(2, 66.5, 0.5));

		// Air at (0, 66, 10) breaks the nether frame's edge, so its entities go and the overworld
		// portal, now alone in its ring, targets its own centre.
		game.nether.method_8652(new class_2338(0, 66, 10), class_2246.field_10124.method_9564(), 3);
		assertTrue(entities(game.nether, second).isEmpty());
		assertLinked(game.overworld, first, game.overworld, new class_243(2, 66.5, 0.5));
	}

	@Test
	void aWorldSavedUnderTheDefaultSystemIsLinkedOnStart(@TempDir Path dir) throws Exception {
		TestGame game = new TestGame(dir);
		PortalRepresentation first = game.portal(game.overworld, 0, 64, 0, class_2350.field_11034, "minecraft:white_wool");
		PortalRepresentation second = game.portal(game.nether, 0, 64, 10, class_2350.field_11035, "minecraft:white_wool");
		// The saved portal_list is rewritten to name the default linking system before restarting,
		// so the same links must be rebuilt on start.
		game.restartEditing(components -> components.method_10562("colourful_portals:portal_list").method_10582("linking_system", "colourful_portals:default_linking_system"));
		assertLinked(game.overworld, first, game.nether, new class_243(0.5, 66.5, 12));
		assertLinked(game.nether, second, game.overworld, new class_243(2, 66.5, 0.5));
	}
}
