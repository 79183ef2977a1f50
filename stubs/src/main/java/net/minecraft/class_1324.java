// Stand-in for Minecraft's EntityAttributeInstance (class_1324): a base value with no modifiers.
package net.minecraft;

public class class_1324 {
	private double baseValue;

	public class_1324(double baseValue) {
		this.baseValue = baseValue;
	}

	public void method_6192(double baseValue) {
		this.baseValue = baseValue;
	}

	public double method_6201() {
		return baseValue;
	}
}
