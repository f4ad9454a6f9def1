// Stand-in for Minecraft 1.21.1's SimpleRegistry: ids and values in registration order.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

public class class_2370<T> implements class_7922<T> {
	private final Map<class_2960, T> values = new LinkedHashMap<>();
	private final Map<T, class_2960> ids = new java.util.IdentityHashMap<>();

	public T method_10223(class_2960 id) { return values.get(id); }
	public class_2960 method_10221(T value) { return ids.get(value); }
	public Stream<T> method_10220() { return values.values().stream(); }
	/**
	 * Only duplicate ids throw; a value added twice here takes the new id, where Minecraft throws.
	 */
	public <V extends T> V add(class_2960 id, V value) {
		if (values.containsKey(id)) throw new IllegalStateException("Adding duplicate key '" + id + "' to registry");
		values.put(id, value);
		ids.put(value, id);
		return value;
	}
}
