// Stand-in for Minecraft's Registries (class_7923).
package net.minecraft;

/**
 * Empty here, unlike Minecraft's registries.
 */
public class class_7923 {
	public static final class_7922<class_1299<?>> field_41177 = new class_7922<>(class_2960.method_60655("minecraft", "pig"));
	public static final class_7922<class_1792> field_41178 = new class_7922<>(class_2960.method_60655("minecraft", "air"));
}
