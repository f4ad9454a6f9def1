package torraro.colourful_portals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Consumer;

import net.fabricmc.loader.impl.StandInLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1935;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2507;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3341;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import torraro.colourful_portals.portal.PortalListComponent;
import torraro.colourful_portals.portal.PortalRepresentation;

/**
 * Starts the mod as the game does (the stand-in loader runs its entrypoints; the java agent applies its mixins) and a
 * stand-in server on a temporary game folder. Each test class runs in a JVM of its own.
 */
final class TestGame {
	final Path dir;
	MinecraftServer server;
	class_3218 overworld, nether;

	TestGame(Path dir) throws IOException {
		this.dir = dir;
		StandInLoader.start(dir, false);
		restart();
	}

	static Path writeConfig(String json) throws IOException {
		Path dir = Files.createTempDirectory("game");
		Files.createDirectories(dir.resolve("config"));
		Files.writeString(dir.resolve("config/colourful_portals.json"), json);
		return dir;
	}

	/** Stops the running server, if any, and starts a new one on the same world folder. */
	void restart() throws IOException {
		if (server != null) server.stop();
		server = new MinecraftServer(dir.resolve("world"));
		server.start();
		overworld = server.method_30002();
		nether = server.method_3847(net.minecraft.class_1937.field_25180);
	}

	PortalListComponent portals() {
		return Components.PORTAL_LIST.get(server.method_27728().method_27859());
	}

	PortalListComponent candidates() {
		return Components.PORTAL_CANDIDATE_LIST.get(server.method_27728().method_27859());
	}

	/** Stops the server, lets edit change the saved level components, and starts a new server on them. */
	void restartEditing(Consumer<class_2487> edit) throws IOException {
		server.stop();
		Path levelFile = dir.resolve("world/level.dat");
		class_2487 level = class_2507.read(levelFile);
		edit.accept(level.method_10562("cardinal_components"));
		class_2507.write(level, levelFile);
		server = null;
		restart();
	}

	void tick(int times) {
		for (int i = 0; i < times; i++) server.method_3748(() -> true);
	}

	static class_2248 block(String id) {
		return class_7923.field_41175.method_10223(class_2960.method_12829(id));
	}

	/** Builds the 4×5 frame (corners left out) whose lower corner is at corner, running along `along` (EAST or SOUTH). */
	static void frame(class_3218 world, class_2338 corner, class_2350 along, class_2248 block) {
		for (int up = 0; up < 5; up++) {
			for (int side = 0; side < 4; side++) {
				boolean edge = up == 0 || up == 4 || side == 0 || side == 3;
				boolean cornerCell = (up == 0 || up == 4) && (side == 0 || side == 3);
				if (edge && !cornerCell) world.method_8652(corner.method_10069(0, up, 0).method_10081(along.method_10163().method_35862(side)), block.method_9564(), 3);
			}
		}
	}

	/** A player at (x, y, z) looking along yaw/pitch, holding item, already seen by its network handler there. */
	class_3222 player(class_3218 world, double x, double y, double z, float yaw, float pitch, class_1935 item) {
		class_3222 player = new class_3222(world);
		player.method_5814(x, y, z);
		player.method_36456(yaw);
		player.method_36457(pitch);
		player.method_6122(class_1268.field_5808, new class_1799(item));
		world.method_8649(player);
		player.field_13987.method_18784();
		return player;
	}

	static PortalRepresentation rep(class_3218 world, int x, int y, int z, class_2350 along) {
		class_2338 corner = new class_2338(x, y, z);
		return new PortalRepresentation(class_3341.method_34390(corner, corner.method_10069(0, 4, 0).method_10081(along.method_10163().method_35862(3))), world.method_27983().method_29177());
	}

	/** Builds a frame of the block and pours portal fluid into its opening. */
	PortalRepresentation portal(class_3218 world, int x, int y, int z, class_2350 along, String block) {
		class_2338 corner = new class_2338(x, y, z);
		frame(world, corner, along, block(block));
		pour(world, corner.method_10069(0, 1, 0).method_10081(along.method_10163()));
		tick(20);
		return rep(world, x, y, z, along);
	}

	/** A player who has been seen at fromZ by its network handler, then moved to toZ, ticked once. */
	class_3222 walk(class_3218 world, double x, double y, double fromZ, double toZ) {
		class_3222 player = player(world, x, y, fromZ, 0, 0, class_1802.field_8162);
		player.method_18799(new class_243(0, 0, toZ - fromZ));
		player.method_5814(x, y, toZ);
		tick(1);
		return player;
	}

	/** The player stands over the frame's lowest opening cell and pours the portal fluid bucket down into it. */
	class_3222 pour(class_3218 world, class_2338 openingCell) {
		class_3222 player = player(world, openingCell.method_10263() + 0.5, openingCell.method_10264() + 1, openingCell.method_10260() + 0.5, 0, 90, ColourfulPortalsMod.PORTAL_FLUID_BUCKET_ITEM);
		player.interactItem(class_1268.field_5808);
		player.method_5768();
		return player;
	}
}
