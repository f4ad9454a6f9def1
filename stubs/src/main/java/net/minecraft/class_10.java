// Stand-in for Minecraft 1.21.1's NavigationType.
package net.minecraft;

public enum class_10 {}
