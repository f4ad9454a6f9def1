// Stand-in for Cardinal Components' ComponentKey, with the level components: one per key and level, saved with the level data under the key's id.
package org.ladysnake.cca.api.v3.component;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.loader.impl.StandInLoader;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_5217;
import net.minecraft.class_7225;

import org.ladysnake.cca.api.v3.level.LevelComponentFactoryRegistry;
import org.ladysnake.cca.api.v3.level.LevelComponentInitializer;

public final class ComponentKey<C extends Component> {
	private static final Map<ComponentKey<?>, ComponentFactory<class_5217, ?>> LEVEL_FACTORIES = new LinkedHashMap<>();
	private static final Map<Object, Map<ComponentKey<?>, Component>> COMPONENTS = new WeakHashMap<>();
	private static final class_7225.class_7874 LOOKUP = new class_7225.class_7874() {};
	private static boolean initialised;
	private final class_2960 id;
	private final Class<C> componentClass;

	ComponentKey(class_2960 id, Class<C> componentClass) { this.id = id; this.componentClass = componentClass; }

	public class_2960 getId() { return id; }
	/**
	 * Gives null when the provider lacks the component; Cardinal Components throws
	 * NoSuchElementException there.
	 */
	public C get(Object provider) { return componentClass.cast(components(provider).get(this)); }

	private static synchronized Map<ComponentKey<?>, Component> components(Object provider) {
		if (!initialised) {
			initialised = true;
			LevelComponentFactoryRegistry registry = new LevelComponentFactoryRegistry() {
				public <T extends Component> void register(ComponentKey<T> key, ComponentFactory<class_5217, ? extends T> factory) { LEVEL_FACTORIES.put(key, factory); }
			};
			StandInLoader.entrypoints("cardinal-components", LevelComponentInitializer.class).forEach(i -> i.registerLevelComponentFactories(registry));
		}
		return COMPONENTS.computeIfAbsent(provider, p -> {
			Map<ComponentKey<?>, Component> components = new LinkedHashMap<>();
			LEVEL_FACTORIES.forEach((key, factory) -> components.put(key, (Component) factory.createComponent((class_5217) p)));
			return components;
		});
	}

	/**
	 * Cardinal Components' ComponentKey has no readAll or writeAll.
	 */
	public static void readAll(class_5217 level, class_2487 nbt) {
		components(level).forEach((key, component) -> {
			if (nbt.method_10545(key.id.toString())) component.readFromNbt(nbt.method_10562(key.id.toString()), LOOKUP);
		});
	}

	public static class_2487 writeAll(class_5217 level) {
		class_2487 nbt = new class_2487();
		components(level).forEach((key, component) -> {
			class_2487 tag = new class_2487();
			component.writeToNbt(tag, LOOKUP);
			nbt.method_10566(key.id.toString(), tag);
		});
		return nbt;
	}
}
