// Stand-in for Minecraft 1.21.1's Sprite: only the id of its texture.
package net.minecraft;

public record class_1058(class_2960 id) {
}
