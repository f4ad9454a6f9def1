// Stand-in for Minecraft 1.21.1's World: block states (absent = air), the rules for changing them, scheduled fluid ticks and entities.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

public abstract class class_1937 implements class_1936, AutoCloseable {
	public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_7924.field_41223, class_2960.method_60655("minecraft", "overworld"));
	public static final class_5321<class_1937> field_25180 = class_5321.method_29179(class_7924.field_41223, class_2960.method_60655("minecraft", "the_nether"));

	public final boolean field_9236;
	private final class_5321<class_1937> key;
	private final class_5321<class_2874> dimensionType;
	private final Map<class_2338, class_2680> blocks = new HashMap<>();
	final List<class_1297> entities = new ArrayList<>();
	final List<FluidTick> fluidTicks = new ArrayList<>();
	long time;

	record FluidTick(class_2338 pos, class_3611 fluid, long due) {}

	/** The vanilla worlds use the dimension type of their own id. */
	protected class_1937(class_5321<class_1937> key, boolean isClient) { this(key, class_5321.method_29179(class_7924.field_41241, key.method_29177()), isClient); }
	protected class_1937(class_5321<class_1937> key, class_5321<class_2874> dimensionType, boolean isClient) { this.key = key; this.dimensionType = dimensionType; this.field_9236 = isClient; }

	public class_5321<class_1937> method_27983() { return key; }
	public class_6880<class_2874> method_40134() { return new class_6880.class_6883<>(dimensionType); }
	public boolean method_8608() { return field_9236; }
	public class_2680 method_8320(class_2338 pos) { return blocks.getOrDefault(pos, class_2246.field_10124.method_9564()); }
	public class_3610 method_8316(class_2338 pos) { return method_8320(pos).method_26227(); }
	public boolean method_8652(class_2338 pos, class_2680 state, int flags) { return method_30092(pos, state, flags, 512); }

	public boolean method_30092(class_2338 pos, class_2680 state, int flags, int maxUpdateDepth) {
		class_2680 old = method_8320(pos);
		if (old == state) return false;
		// The old state's onStateReplaced is never called here, unlike Minecraft.
		if (state.method_26215()) blocks.remove(pos); else blocks.put(pos, state);
		if (!field_9236) state.method_26204().method_9615(state, this, pos, old, false);
		if ((flags & 1) != 0) {
			for (class_2350 direction : class_2350.values()) {
				class_2338 neighbour = pos.method_10093(direction);
				class_2680 neighbourState = method_8320(neighbour);
				neighbourState.method_26204().method_9612(neighbourState, this, neighbour, state.method_26204(), pos, false);
			}
		}
		// Neighbour shape updates hang on bit 2 here; Minecraft runs them unless bit 16 is set and
		// uses bit 2 to sync clients.
		if ((flags & 2) != 0 && maxUpdateDepth > 0) {
			for (class_2350 direction : class_2350.values()) {
				class_2338 neighbour = pos.method_10093(direction);
				class_2680 neighbourState = method_8320(neighbour);
				class_2680 updated = neighbourState.method_26204().method_9559(neighbourState, direction.method_10153(), state, this, neighbour, pos);
				if (updated != neighbourState) method_30092(neighbour, updated, flags & ~1, maxUpdateDepth - 1);
			}
		}
		return true;
	}

	/**
	 * drop is ignored: nothing drops and no break effect plays, unlike Minecraft.
	 */
	public boolean method_22352(class_2338 pos, boolean drop) {
		class_2680 state = method_8320(pos);
		return !state.method_26215() && method_8652(pos, state.method_26227().method_15759(), 3);
	}

	public void method_39281(class_2338 pos, class_3611 fluid, int delay) {
		if (!method_8405().method_8674(pos, fluid)) fluidTicks.add(new FluidTick(pos, fluid, time + delay));
	}

	public class_6756<class_3611> method_8405() {
		return (pos, fluid) -> fluidTicks.stream().anyMatch(t -> t.pos.equals(pos) && t.fluid == fluid);
	}

	/**
	 * Any entity is added, even one already listed, and true is always returned; Minecraft's
	 * server world refuses a duplicate.
	 */
	public boolean method_8649(class_1297 entity) {
		entities.add(entity);
		return true;
	}

	public <T extends class_1297> List<T> method_18023(class_5575<class_1297, T> filter, class_238 box, Predicate<? super T> predicate) {
		return entities.stream().filter(e -> !e.method_31481()).map(filter::method_31796).filter(Objects::nonNull)
				.filter(e -> e.method_5829().method_994(box)).filter(predicate).map(e -> (T) e).toList();
	}

	public class_2499 writeBlocks() {
		class_2499 list = new class_2499();
		blocks.forEach((pos, state) -> {
			class_2487 entry = new class_2487();
			entry.method_10566("pos", class_2512.method_10692(pos));
			entry.method_10582("block", class_7923.field_41175.method_10221(state.method_26204()).toString());
			for (class_2769<?> property : state.properties()) entry.method_10582(property.method_11899(), state.method_11654(property).toString());
			list.add(entry);
		});
		return list;
	}

	public void readBlocks(class_2499 list) {
		for (int i = 0; i < list.size(); i++) {
			class_2487 entry = list.method_10602(i);
			class_2680 state = class_7923.field_41175.method_10223(class_2960.method_12829(entry.method_10558("block"))).method_9564();
			for (class_2769<?> property : state.properties()) state = with(state, property, entry.method_10558(property.method_11899()));
			blocks.put(class_2512.method_10691(entry, "pos").orElseThrow(), state);
		}
	}

	private static <T extends Comparable<T>> class_2680 with(class_2680 state, class_2769<T> property, String name) {
		for (T value : property.method_11898()) if (value.toString().equals(name)) return state.method_11657(property, value);
		return state;
	}

	/**
	 * Sounds and game events are dropped here; Minecraft plays the sound to nearby players and
	 * passes the event to listeners.
	 */
	public void method_8396(class_1657 player, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {}
	public void method_33596(class_1297 entity, class_6880<class_5712> event, class_2338 pos) {}
	public void close() {}
}
