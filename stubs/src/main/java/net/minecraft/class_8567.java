// Stand-in for Minecraft 1.21.1's LootContextParameterSet and its Builder.
package net.minecraft;

public class class_8567 {
	public static class class_8568 {
	}
}
