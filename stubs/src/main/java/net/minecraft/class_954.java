// Stand-in for Minecraft's ArrowEntityRenderer (class_954): nothing is rendered here.
package net.minecraft;

public class class_954 extends class_897<class_1667, class_10074> {
	public class_954(class_5617.class_5618 context) {
		super(context);
	}
}
