// Stand-in for Minecraft 1.21.1's RaycastContext: only its fluid handling.
package net.minecraft;

public class class_3959 {
	public enum class_242 { field_1348, field_1345, field_1347, field_36338 }
}
