// Stand-in for Minecraft's PacketByteBuf (class_2540): bytes written at the end and read from the front.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.NoSuchElementException;
import java.util.Queue;

public class class_2540 {
	private final Queue<Byte> bytes = new ArrayDeque<>();

	public void writeByte(int value) {
		bytes.add((byte) value);
	}

	public byte readByte() {
		Byte value = bytes.poll();
		if (value == null) throw new NoSuchElementException("Read past the end of the buffer");
		return value;
	}
}
