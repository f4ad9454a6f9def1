// Stand-in for Minecraft 1.21.1's MinecraftServer: an overworld and a nether, saved with the level data in the world folder, 20 ticks a second.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.loader.impl.StandInLoader;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2507;
import net.minecraft.class_31;
import net.minecraft.class_3218;
import net.minecraft.class_5219;
import net.minecraft.class_5321;

import org.ladysnake.cca.api.v3.component.ComponentKey;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MinecraftServer {
	private static final Logger LOGGER = LoggerFactory.getLogger("Minecraft");
	private final Path levelFile;
	private final class_31 properties = new class_31();
	private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();

	public MinecraftServer(Path worldDir) { levelFile = worldDir.resolve("level.dat"); }

	public void start() throws IOException {
		worlds.put(class_1937.field_25179, new class_3218(class_1937.field_25179));
		worlds.put(class_1937.field_25180, new class_3218(class_1937.field_25180));
		if (Files.exists(levelFile)) {
			class_2487 level = class_2507.read(levelFile);
			ComponentKey.readAll(properties, level.method_10562("cardinal_components"));
			// Block data is read from level.dat here, while Minecraft keeps a world's blocks in
			// region files instead.
			worlds.forEach((key, world) -> world.readBlocks(level.method_10562("worlds").method_10554(key.method_29177().toString(), 10)));
		}
		ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
	}

	public void method_3748(BooleanSupplier shouldKeepTicking) {
		for (class_3218 world : worlds.values()) world.method_18765(shouldKeepTicking);
		for (class_3218 world : worlds.values()) world.method_18456().forEach(player -> player.field_13987.method_18784());
	}

	public void stop() throws IOException {
		LOGGER.info("Saving worlds");
		class_2487 level = new class_2487();
		level.method_10566("cardinal_components", ComponentKey.writeAll(properties));
		class_2487 blocks = new class_2487();
		worlds.forEach((key, world) -> blocks.method_10566(key.method_29177().toString(), world.writeBlocks()));
		level.method_10566("worlds", blocks);
		Files.createDirectories(levelFile.getParent());
		class_2507.write(level, levelFile);
	}

	public class_5219 method_27728() { return properties; }
	public class_3218 method_3847(class_5321<class_1937> key) { return worlds.get(key); }
	public class_3218 method_30002() { return worlds.get(class_1937.field_25179); }

	public static void main(String[] args) throws Exception {
		Path gameDir = Path.of(args.length > 0 ? args[0] : ".");
		StandInLoader.start(gameDir, false);
		MinecraftServer server = new MinecraftServer(gameDir.resolve("world"));
		server.start();
		LOGGER.info("Done! Type \"stop\" to save and exit");
		Thread console = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
				for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) LOGGER.info("Unknown command: {}", line);
			} catch (IOException ignored) {
			}
		});
		console.start();
		while (console.isAlive()) {
			server.method_3748(() -> true);
			// This is a fixed 50 ms sleep after each tick, whereas Minecraft schedules each tick
			// 50 ms after the last one, counting the tick's own run time.
			Thread.sleep(50);
		}
		server.stop();
	}
}
