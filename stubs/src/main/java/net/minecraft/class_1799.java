// Stand-in for Minecraft 1.21.1's ItemStack.
package net.minecraft;

/**
 * No count is kept here, so toString always starts with 1.
 */
public final class class_1799 {
	public static final class_1799 field_8037 = new class_1799(null);
	private final class_1792 item;

	public class_1799(class_1935 item) { this.item = item == null ? null : item.method_8389(); }

	public class_1792 method_7909() { return item == null ? class_1802.field_8162 : item; }
	public boolean method_7960() { return method_7909() == class_1802.field_8162; }
	@Override public String toString() { return "1 " + method_7909(); }
}
