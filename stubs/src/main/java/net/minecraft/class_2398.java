// Stand-in for Minecraft's ParticleTypes (class_2398): the particles that the mod names.
package net.minecraft;

public class class_2398 {
	public static final class_2400 field_11251 = new class_2400();
	public static final class_2400 field_11248 = new class_2400();
	public static final class_2400 field_11207 = new class_2400();
	public static final class_2400 field_11208 = new class_2400();
	public static final class_2400 field_11205 = new class_2400();
	public static final class_2400 field_11227 = new class_2400();
}
