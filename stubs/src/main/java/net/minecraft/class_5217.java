// Stand-in for Minecraft 1.21.1's WorldProperties.
package net.minecraft;

public interface class_5217 {
}
