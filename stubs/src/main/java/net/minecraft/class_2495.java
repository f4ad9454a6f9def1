// Stand-in for Minecraft 1.21.1's NbtIntArray.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public record class_2495(int[] value) implements class_2520 {
	public byte getType() { return 11; }
	public void write(DataOutput out) throws IOException {
		out.writeInt(value.length);
		for (int i : value) out.writeInt(i);
	}
	/**
	 * Prints the plain Arrays.toString form, not Minecraft's SNBT text with its I; prefix.
	 */
	@Override public String toString() { return Arrays.toString(value); }
}
