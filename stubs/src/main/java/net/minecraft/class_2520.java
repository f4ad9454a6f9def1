// Stand-in for Minecraft 1.21.1's NbtElement.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public interface class_2520 {
	byte getType();
	void write(DataOutput out) throws IOException;
}
