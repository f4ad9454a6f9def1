// Stand-in for Fabric Loader: reads fabric.mod.json files, runs entrypoints, knows the game and config folders.
package net.fabricmc.loader.impl;

import com.google.gson.*;
import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import net.fabricmc.api.*;

public final class StandInLoader {
	private static final ClassLoader CL = ClassLoader.getSystemClassLoader();
	private static final Map<String, Object> INSTANCES = new HashMap<>();
	private static List<JsonObject> mods;
	private static Path gameDir = Path.of(".");
	private static boolean mainDone, clientDone;

	private StandInLoader() {}

	/**
	 * Unlike Fabric Loader, "server" entrypoints never run here.
	 */
	public static synchronized void start(Path dir, boolean client) {
		gameDir = dir;
		if (!mainDone) {
			mainDone = true;
			for (ModInitializer m : entrypoints("main", ModInitializer.class)) m.onInitialize();
		}
		if (client && !clientDone) {
			clientDone = true;
			for (ClientModInitializer m : entrypoints("client", ClientModInitializer.class)) m.onInitializeClient();
		}
	}

	public static synchronized Path gameDir() {
		return gameDir;
	}

	public static Path configDir() {
		try {
			return Files.createDirectories(gameDir().resolve("config"));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static synchronized <T> List<T> entrypoints(String key, Class<T> type) {
		List<T> out = new ArrayList<>();
		for (JsonObject mod : mods()) {
			JsonObject eps = mod.getAsJsonObject("entrypoints");
			if (eps == null || !eps.has(key)) continue;
			for (JsonElement e : eps.getAsJsonArray(key)) {
				// Only class names work here: the "adapter" key and Fabric's Class::member values
				// are not supported.
				String name = e.isJsonObject() ? e.getAsJsonObject().get("value").getAsString() : e.getAsString();
				Object o = INSTANCES.get(name);
				if (o == null) {
					try {
						o = Class.forName(name, true, CL).getDeclaredConstructor().newInstance();
					} catch (ReflectiveOperationException ex) {
						throw new IllegalStateException("Cannot create entrypoint " + name, ex);
					}
					INSTANCES.put(name, o);
				}
				out.add(type.cast(o));
			}
		}
		return out;
	}

	public static synchronized List<String> mixinConfigs() {
		List<String> out = new ArrayList<>();
		for (JsonObject mod : mods()) {
			if (!mod.has("mixins")) continue;
			for (JsonElement e : mod.getAsJsonArray("mixins")) {
				// A mixin entry's "environment" is ignored here, unlike Fabric Loader, so
				// client-only configs are listed too.
				out.add(e.isJsonObject() ? e.getAsJsonObject().get("config").getAsString() : e.getAsString());
			}
		}
		return out;
	}

	private static List<JsonObject> mods() {
		if (mods == null) {
			List<JsonObject> list = new ArrayList<>();
			try {
				for (URL url : Collections.list(CL.getResources("fabric.mod.json"))) {
					try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
						list.add(JsonParser.parseReader(r).getAsJsonObject());
					}
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			mods = list;
		}
		return mods;
	}
}
