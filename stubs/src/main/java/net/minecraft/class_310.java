// Stand-in for Minecraft's MinecraftClient (class_310): its player, and the server player at the other end of its connection.
package net.minecraft;

public class class_310 {
	private static class_310 instance;
	public class_746 field_1724;
	public class_3222 connection;

	public class_310() {
		instance = this;
	}

	public static class_310 getInstance() {
		return instance;
	}
}
