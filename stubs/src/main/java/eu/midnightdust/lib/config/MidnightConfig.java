// Stand-in for MidnightLib: MidnightConfig loads a mod's @Entry fields from config/<modid>.json and writes them back.
package eu.midnightdust.lib.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import net.fabricmc.loader.impl.StandInLoader;

public abstract class MidnightConfig {
	/**
	 * Entry here has only category and name, unlike MidnightLib's Entry, which also has attributes
	 * such as min, max and width.
	 */
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.FIELD)
	public @interface Entry {
		String category() default "default";
		String name() default "";
	}

	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.FIELD)
	public @interface Comment {
		String category() default "default";
	}

	public static void init(String modid, Class<?> config) {
		Path file = StandInLoader.configDir().resolve(modid + ".json");
		Gson gson = new GsonBuilder().setPrettyPrinting().create();
		try {
			JsonObject in = Files.exists(file) ? JsonParser.parseString(Files.readString(file)).getAsJsonObject() : new JsonObject();
			JsonObject out = new JsonObject();
			for (Field f : config.getFields()) {
				if (!f.isAnnotationPresent(Entry.class) || !Modifier.isStatic(f.getModifiers())) continue;
				JsonElement value = in.get(f.getName());
				if (value != null && !value.isJsonNull()) f.set(null, gson.fromJson(value, f.getGenericType()));
				out.add(f.getName(), gson.toJsonTree(f.get(null), f.getGenericType()));
			}
			Files.writeString(file, gson.toJson(out));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}
}
