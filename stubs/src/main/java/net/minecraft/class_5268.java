// Stand-in for Minecraft 1.21.1's ServerWorldProperties.
package net.minecraft;

public interface class_5268 extends class_5269 {
}
