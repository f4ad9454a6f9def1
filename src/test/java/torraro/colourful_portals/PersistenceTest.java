/*
 * Checks that the portal and candidate lists survive a server restart on the same world folder. It
 * also checks that level data in an older form loads into the same portals: for each colour id, a
 * list of entries, each with "portal" corners "from" and "to" and a "dim" string. After each
 * restart a walk through the first overworld portal must end in the nether, so the link between
 * portals is rebuilt from the loaded data.
 */
package torraro.colourful_portals;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2960;
import net.minecraft.class_3341;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import torraro.colourful_portals.portal.PortalRepresentation;

class PersistenceTest {
	static final class_2960 WHITE = class_2960.method_12829("minecraft:white_wool");

	@Test
	void portalsAndCandidatesOutliveARestart(@TempDir Path dir) throws Exception {
		TestGame game = new TestGame(dir);
		PortalRepresentation first = game.portal(game.overworld, 0, 64, 0, class_2350.field_11034, "minecraft:white_wool");
		PortalRepresentation second = game.portal(game.nether, 0, 64, 10, class_2350.field_11035, "minecraft:white_wool");
		PortalRepresentation third = game.portal(game.overworld, 20, 64, 0, class_2350.field_11034, "minecraft:white_wool");
		// A frame with no fluid poured into it is only a candidate, so it must come back in the
		// candidate list and not among the portals.
		TestGame.frame(game.overworld, new class_2338(40, 64, 0), class_2350.field_11034, TestGame.block("minecraft:white_wool"));

		game.restart();
		// List equality also checks order: the three portals, spread over two worlds, must reload
		// in the order they were made.
		assertEquals(List.of(first, second, third), game.portals().getPortals(WHITE));
		assertEquals(List.of(TestGame.rep(game.overworld, 40, 64, 0, class_2350.field_11034)), game.candidates().getPortals(WHITE));
		// The walk crosses z 0 at x 1.5, inside the first frame's opening at x 1 to 2, so arriving
		// in the nether shows the first portal still leads to the second.
		assertSame(game.nether, game.walk(game.overworld, 1.5, 65, -0.3, 0.7).method_37908());
	}

	@Test
	void levelDataOfTheOldFormLoadsTheSamePortals(@TempDir Path dir) throws Exception {
		TestGame game = new TestGame(dir);
		PortalRepresentation first = game.portal(game.overworld, 0, 64, 0, class_2350.field_11034, "minecraft:white_wool");
		PortalRepresentation second = game.portal(game.nether, 0, 64, 10, class_2350.field_11035, "minecraft:white_wool");
		class_2499 portals = new class_2499();
		for (PortalRepresentation portal : List.of(first, second)) {
			class_3341 box = portal.location();
			class_2487 corners = new class_2487();
			// "from" takes the box's minimum corner and "to" its maximum. For the first portal,
			// built east from (0, 64, 0), that is (0, 64, 0) and (3, 68, 0).
			corners.method_10566("from", xyz(box.method_35415(), box.method_35416(), box.method_35417()));
			corners.method_10566("to", xyz(box.method_35418(), box.method_35419(), box.method_35420()));
			class_2487 entry = new class_2487();
			entry.method_10566("portal", corners);
			entry.method_10582("dim", portal.dimensionId().toString());
			portals.add(entry);
		}
		class_2487 oldForm = new class_2487();
		oldForm.method_10566(WHITE.toString(), portals);
		// Putting the old form under the list's key replaces what the stopped server saved, so the
		// portals checked next can only come from the old form.
		game.restartEditing(components -> components.method_10566("colourful_portals:portal_list", oldForm));
		assertEquals(List.of(first, second), game.portals().getPortals(WHITE));
		assertSame(game.nether, game.walk(game.overworld, 1.5, 65, -0.3, 0.7).method_37908());
	}

	/**
	 * Writes a block position as separate int X, Y and Z entries, the shape the old form uses for
	 * "from" and "to".
	 */
	private static class_2487 xyz(int x, int y, int z) {
		class_2487 pos = new class_2487();
		pos.method_10569("X", x);
		pos.method_10569("Y", y);
		pos.method_10569("Z", z);
		return pos;
	}
}
