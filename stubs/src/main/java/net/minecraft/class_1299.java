// Stand-in for Minecraft 1.21.1's EntityType.
package net.minecraft;

public class class_1299<T extends class_1297> implements class_5575<class_1297, T> {
	public static final class_1299<class_1667> field_6122 = new class_1299<>(class_1667::new, 0.5f, 0.5f, 0.13f);
	public static final class_1299<class_3222> field_6097 = new class_1299<>(null, 0.6f, 1.8f, 1.62f);

	private final class_4049<T> factory;
	final float width, height, eyeHeight;

	public class_1299(class_4049<T> factory, float width, float height, float eyeHeight) {
		this.factory = factory;
		this.width = width;
		this.height = height;
		this.eyeHeight = eyeHeight;
	}

	public T method_5883(class_1937 world) { return factory == null ? null : factory.create(this, world); }

	@SuppressWarnings("unchecked")
	public T method_31796(class_1297 entity) { return entity.method_5864() == this ? (T) entity : null; }

	public interface class_4049<T extends class_1297> {
		T create(class_1299<T> type, class_1937 world);
	}
}
