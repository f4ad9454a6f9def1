// Stand-in for Minecraft 1.21.1's RenderLayer: layers are named constants here, nothing is drawn.
package net.minecraft;

public class class_1921 {
	private static final class_1921 SOLID = new class_1921("solid"), TRANSLUCENT = new class_1921("translucent");
	private final String name;

	private class_1921(String name) { this.name = name; }

	public static class_1921 method_23577() { return SOLID; }
	public static class_1921 method_23583() { return TRANSLUCENT; }
	@Override public String toString() { return name; }
}
