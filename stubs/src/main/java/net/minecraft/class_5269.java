// Stand-in for Minecraft 1.21.1's MutableWorldProperties.
package net.minecraft;

public interface class_5269 extends class_5217 {
}
