// Stand-in for Minecraft 1.21.1's SpriteAtlasTexture: hands out a sprite for each texture id, as no textures are loaded.
package net.minecraft;

public class class_1059 {
	public class_1058 method_4608(class_2960 id) { return new class_1058(id); }
}
