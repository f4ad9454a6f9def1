// Stand-in for Minecraft 1.21.1's Identifier.
package net.minecraft;

public final class class_2960 implements Comparable<class_2960> {
	private final String namespace, path;

	private class_2960(String namespace, String path) { this.namespace = namespace; this.path = path; }
	public static class_2960 method_60655(String namespace, String path) {
		// Throws IllegalArgumentException here; Minecraft throws its own
		// InvalidIdentifierException, which is not an IllegalArgumentException, so a catch written
		// for one misses the other.
		if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9_./-]+")) throw new IllegalArgumentException("Non [a-z0-9_.-] character in identifier: " + namespace + ":" + path);
		return new class_2960(namespace, path);
	}
	public static class_2960 method_12829(String id) {
		int colon = id.indexOf(':');
		try {
			return colon < 0 ? method_60655("minecraft", id) : method_60655(id.substring(0, colon), id.substring(colon + 1));
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
	@Override public boolean equals(Object o) { return o instanceof class_2960 i && i.namespace.equals(namespace) && i.path.equals(path); }
	@Override public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }
	@Override public int compareTo(class_2960 o) { int c = path.compareTo(o.path); return c != 0 ? c : namespace.compareTo(o.namespace); }
	@Override public String toString() { return namespace + ":" + path; }
}
