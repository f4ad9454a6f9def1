// Stand-in for Minecraft 1.21.1's State: one combination of property values, and the way to its neighbours.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public abstract class class_2688<O, S> {
	protected final O owner;
	private final Map<class_2769<?>, Comparable<?>> entries;
	Map<Map<class_2769<?>, Comparable<?>>, S> table;

	protected class_2688(O owner, Map<class_2769<?>, Comparable<?>> entries) { this.owner = owner; this.entries = entries; }

	public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
		Comparable<?> value = entries.get(property);
		if (value == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner);
		return property.method_11902().cast(value);
	}

	public <T extends Comparable<T>, V extends T> S method_11657(class_2769<T> property, V value) {
		if (!entries.containsKey(property) || !property.method_11898().contains(value))
			throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + owner);
		Map<class_2769<?>, Comparable<?>> key = new HashMap<>(entries);
		key.put(property, value);
		return table.get(key);
	}

	public java.util.Set<class_2769<?>> properties() { return entries.keySet(); }
	/**
	 * Prints the map as {axis=x}, or {} with no properties, where Minecraft prints [axis=x] or
	 * nothing.
	 */
	@Override public String toString() { return owner + "" + entries; }
}
