// Stand-in for Minecraft's ItemGroups (class_7706): COMBAT is public here, as Fabric API's access widener makes it.
package net.minecraft;

public class class_7706 {
	public static final class_5321<class_1761> field_40202 = new class_5321<>(class_2960.method_60655("minecraft", "item_group"), class_2960.method_60655("minecraft", "combat"));
}
