// Stand-in for Minecraft 1.21.1's NbtInt.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

/**
 * Prints as a record, unlike Minecraft's NbtInt, which prints only the number.
 */
public record class_2497(int value) implements class_2520 {
	public byte getType() { return 3; }
	public void write(DataOutput out) throws IOException { out.writeInt(value); }
}
