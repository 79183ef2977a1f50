// Stand-in for Minecraft's SoundEvents (class_3417): the sounds that the mod names.
package net.minecraft;

public class class_3417 {
	/**
	 * Each sound is wrapped straight in a reference record here, with no registry or id behind it,
	 * unlike Minecraft's registered sound entries.
	 */
	public static final class_6880.class_6883<class_3414> field_15015 = new class_6880.class_6883<>(new class_3414());
	public static final class_6880.class_6883<class_3414> field_15152 = new class_6880.class_6883<>(new class_3414());
	public static final class_6880.class_6883<class_3414> field_14624 = new class_6880.class_6883<>(new class_3414());
	public static final class_6880<class_3414> field_15001 = new class_6880.class_6883<>(new class_3414());
	public static final class_6880<class_3414> field_15150 = new class_6880.class_6883<>(new class_3414());
	public static final class_3414 field_15163 = new class_3414();
	public static final class_3414 field_14688 = new class_3414();
	public static final class_3414 field_14588 = new class_3414();
	public static final class_3414 field_14792 = new class_3414();
	public static final class_3414 field_14703 = new class_3414();
	public static final class_3414 field_19344 = new class_3414();
	public static final class_3414 field_17265 = new class_3414();
	public static final class_3414 field_14908 = new class_3414();
	public static final class_3414 field_15193 = new class_3414();
	public static final class_3414 field_14671 = new class_3414();
	public static final class_3414 field_14627 = new class_3414();
	public static final class_3414 field_14702 = new class_3414();
	public static final class_3414 field_15016 = new class_3414();
	public static final class_3414 field_14706 = new class_3414();
	public static final class_3414 field_14698 = new class_3414();
}
