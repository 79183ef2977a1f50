// Stand-in for Minecraft's PacketCodecs (class_9135): VAR_INT, seven bits a byte, the high bit set while more follow.
package net.minecraft;

public interface class_9135 {
	class_9139<class_2540, Integer> field_48550 = new class_9139<>() {
		public Integer decode(class_2540 buf) {
			int value = 0;
			for (int shift = 0; shift < 35; shift += 7) {
				byte next = buf.readByte();
				value |= (next & 0x7F) << shift;
				if ((next & 0x80) == 0) return value;
			}
			throw new IllegalStateException("VarInt too big");
		}

		public void encode(class_2540 buf, Integer value) {
			int rest = value;
			while ((rest & ~0x7F) != 0) {
				buf.writeByte((rest & 0x7F) | 0x80);
				rest >>>= 7;
			}
			buf.writeByte(rest);
		}
	};
}
