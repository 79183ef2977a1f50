// Stand-in for Minecraft's StatusEffects (class_1294): the three effects the mod applies.
package net.minecraft;

public class class_1294 {
	public static final class_6880<class_1291> field_5924 = new class_6880.class_6883<>(new class_1291("regeneration"));
	public static final class_6880<class_1291> field_5904 = new class_6880.class_6883<>(new class_1291("speed"));
	public static final class_6880<class_1291> field_5917 = new class_6880.class_6883<>(new class_1291("haste"));
}
