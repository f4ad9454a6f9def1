// Stand-in for Minecraft 1.21.1's DimensionType.
package net.minecraft;

public record class_2874() {
}
