// Stand-in for Minecraft 1.21.1's NbtString.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public record class_2519(String value) implements class_2520 {
	public byte getType() { return 8; }
	public void write(DataOutput out) throws IOException { out.writeUTF(value); }
	/**
	 * Wraps in double quotes with no escaping, unlike Minecraft's SNBT quoting.
	 */
	@Override public String toString() { return '"' + value + '"'; }
}
