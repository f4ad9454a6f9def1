// Stand-in for Minecraft 1.21.1's NbtCompound.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_2487 implements class_2520 {
	private final Map<String, class_2520> entries = new LinkedHashMap<>();

	public byte getType() { return 10; }
	public class_2520 method_10580(String key) { return entries.get(key); }
	public Set<String> method_10541() { return entries.keySet(); }
	public boolean method_10545(String key) { return entries.containsKey(key); }
	public boolean method_33133() { return entries.isEmpty(); }
	public class_2520 method_10566(String key, class_2520 element) { return entries.put(key, element); }
	public void method_10569(String key, int value) { entries.put(key, new class_2497(value)); }
	public void method_10582(String key, String value) { entries.put(key, new class_2519(value)); }
	/**
	 * Only an int tag yields its value here; Minecraft also converts byte, short, long and other
	 * numeric tags to int, and gives 0 for anything else.
	 */
	public int method_10550(String key) { return entries.get(key) instanceof class_2497 i ? i.value() : 0; }
	public String method_10558(String key) { return entries.get(key) instanceof class_2519 s ? s.value() : ""; }
	public class_2487 method_10562(String key) { return entries.get(key) instanceof class_2487 c ? c : new class_2487(); }
	public class_2499 method_10554(String key, int type) {
		return entries.get(key) instanceof class_2499 l && (l.isEmpty() || l.getElementType() == type) ? l : new class_2499();
	}
	public void write(DataOutput out) throws IOException {
		for (Map.Entry<String, class_2520> e : entries.entrySet()) {
			out.writeByte(e.getValue().getType());
			out.writeUTF(e.getKey());
			e.getValue().write(out);
		}
		out.writeByte(0);
	}
	@Override public String toString() { return entries.toString(); }
}
