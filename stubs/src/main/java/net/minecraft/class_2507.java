// Stand-in for Minecraft 1.21.1's NbtIo: compounds in the binary NBT format, to and from a file.
package net.minecraft;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public final class class_2507 {
	/**
	 * Writes the root compound without the leading type byte and empty name that Minecraft writes
	 * before it, and read below expects the same layout.
	 */
	public static void write(class_2487 compound, Path path) throws IOException {
		try (DataOutputStream out = new DataOutputStream(Files.newOutputStream(path))) {
			compound.write(out);
		}
	}

	public static class_2487 read(Path path) throws IOException {
		try (DataInputStream in = new DataInputStream(Files.newInputStream(path))) {
			return (class_2487) read(in, (byte) 10);
		}
	}

	private static class_2520 read(DataInput in, byte type) throws IOException {
		switch (type) {
			case 3: return new class_2497(in.readInt());
			case 8: return new class_2519(in.readUTF());
			case 11: {
				int[] values = new int[in.readInt()];
				for (int i = 0; i < values.length; i++) values[i] = in.readInt();
				return new class_2495(values);
			}
			case 9: {
				byte elementType = in.readByte();
				class_2499 list = new class_2499();
				for (int i = in.readInt(); i > 0; i--) list.add(read(in, elementType));
				return list;
			}
			case 10: {
				class_2487 compound = new class_2487();
				for (byte t = in.readByte(); t != 0; t = in.readByte()) {
					String key = in.readUTF();
					compound.method_10566(key, read(in, t));
				}
				return compound;
			}
			default: throw new IOException("Unknown NBT type " + type);
		}
	}
}
