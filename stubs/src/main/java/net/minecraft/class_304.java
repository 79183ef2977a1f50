// Stand-in for Minecraft's KeyBinding (class_304): the bound bindings, and the presses each has not yet reported.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
	private static final List<class_304> BOUND = new ArrayList<>();
	private final int code;
	private int timesPressed;

	public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
		this.code = code;
	}

	public boolean method_1436() {
		if (timesPressed == 0) return false;
		timesPressed--;
		return true;
	}

	public static void bind(class_304 binding) {
		BOUND.add(binding);
	}

	/** Presses the key with this code: every binding bound to it has one more press to report. */
	public static List<class_304> onKeyPressed(int code) {
		List<class_304> pressed = BOUND.stream().filter(binding -> binding.code == code).toList();
		pressed.forEach(binding -> binding.timesPressed++);
		return pressed;
	}
}
