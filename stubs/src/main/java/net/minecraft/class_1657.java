// Stand-in for Minecraft 1.21.1's PlayerEntity: a player is moved by its client, not by its velocity.
package net.minecraft;

public abstract class class_1657 extends class_1309 {
	protected class_1657(class_1299<?> type, class_1937 world) { super(type, world); }

	@Override public void method_5773() {}
}
