// Stand-in for Minecraft 1.21.1's NbtList.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;

public class class_2499 extends ArrayList<class_2520> implements class_2520 {
	public byte getType() { return 9; }
	public byte getElementType() { return isEmpty() ? 0 : get(0).getType(); }
	/**
	 * An index outside the list throws here; Minecraft returns an empty compound instead.
	 */
	public class_2487 method_10602(int index) { return get(index) instanceof class_2487 c ? c : new class_2487(); }
	public void write(DataOutput out) throws IOException {
		out.writeByte(getElementType());
		out.writeInt(size());
		for (class_2520 e : this) e.write(out);
	}
}
