// Stand-in for Minecraft's ItemCooldownManager (class_1796): a cooldown per item, counted in world ticks.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1796 {
	private final class_1657 player;
	private final Map<class_1792, Long> endTimes = new HashMap<>();

	public class_1796(class_1657 player) {
		this.player = player;
	}

	public void method_62835(class_1799 stack, int duration) {
		endTimes.put(stack.method_7909(), player.method_37908().method_8510() + duration);
	}

	/** Ticks left before the stack's item can be used again, 0 when it can. */
	public long remaining(class_1799 stack) {
		return Math.max(0, endTimes.getOrDefault(stack.method_7909(), 0L) - player.method_37908().method_8510());
	}
}
