// Stand-in for Minecraft's Items (class_1802): the items that the mod and the example game name.
package net.minecraft;

public class class_1802 {
	public static final class_1792 AIR = item("air");
	public static final class_1792 ARROW = item("arrow");
	public static final class_1792 field_8371 = item("iron_sword");
	public static final class_1792 field_27063 = item("amethyst_shard");
	public static final class_1792 field_8137 = item("nether_star");

	private static class_1792 item(String name) {
		return new class_1792(new class_1792.class_1793().method_63686(class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("minecraft", name))));
	}
}
