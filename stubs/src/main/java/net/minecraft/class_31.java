// Stand-in for Minecraft 1.21.1's LevelProperties: the level data, which holds the level components.
package net.minecraft;

public class class_31 implements class_5219, class_5268 {
	public class_5268 method_27859() { return this; }
}
