// Stand-in for Minecraft 1.21.1's GameEvent: game events are plain constants here.
package net.minecraft;

public record class_5712() {
	public static final class_6880.class_6883<class_5712> field_28166 = new class_6880.class_6883<>(null);
}
