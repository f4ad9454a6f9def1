// Stand-in for Minecraft 1.21.1's Registry.
package net.minecraft;

import java.util.stream.Stream;

public interface class_2378<T> {
	T method_10223(class_2960 id);
	class_2960 method_10221(T value);
	Stream<T> method_10220();
	<V extends T> V add(class_2960 id, V value);

	static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) { return registry.add(id, value); }
}
