// Stand-in for Minecraft 1.21.1's Registries; loading it registers the game's own blocks, items and fluids.
package net.minecraft;

public class class_7923 {
	public static final class_7922<class_2248> field_41175 = new class_2370<>();
	public static final class_7922<class_1792> field_41178 = new class_2370<>();
	public static final class_7922<class_3611> field_41173 = new class_2370<>();

	static {
		try {
			Class.forName(class_3612.class.getName());
			Class.forName(class_2246.class.getName());
			Class.forName(class_1802.class.getName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
