// Stand-in for Minecraft's LivingEntity (class_1309): health, max health, effects, the main hand and its swing.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
	private static final int SWING_TICKS = 6;
	public float field_6251;
	private final class_1324 maxHealth = new class_1324(20);
	private float health = 20;
	private final Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();
	private class_1799 mainHand = new class_1799(class_1802.AIR);
	private int swingTicks = -1;

	protected class_1309(class_1299<?> type, class_1937 world) {
		super(type, world);
	}

	@Override
	public void method_5773() {
		super.method_5773();
		if (swingTicks >= 0 && ++swingTicks >= SWING_TICKS) swingTicks = -1;
		field_6251 = swingTicks < 0 ? 0 : swingTicks / (float) SWING_TICKS;
		effects.values().removeIf(effect -> --effect.duration <= 0);
	}

	@Override
	public boolean method_64397(class_3218 world, class_1282 source, float amount) {
		if (!method_5805()) return false;
		method_6033(health - amount);
		return true;
	}

	@Override
	public boolean method_5805() {
		return super.method_5805() && health > 0;
	}

	public void method_23667(class_1268 hand, boolean fromServerPlayer) {
		swingTicks = 0;
	}

	public class_1324 method_5996(class_6880<class_1320> attribute) {
		return attribute == class_5134.field_23716 ? maxHealth : null;
	}

	public class_1799 method_5998(class_1268 hand) {
		return mainHand;
	}

	public class_1799 method_6047() {
		return method_5998(class_1268.field_5808);
	}

	public void setStackInHand(class_1268 hand, class_1799 stack) {
		mainHand = stack;
	}

	public float method_6032() {
		return health;
	}

	public void method_6033(float health) {
		this.health = Math.max(0, Math.min(health, method_6063()));
	}

	public float method_6063() {
		return (float) maxHealth.method_6201();
	}

	/**
	 * Replaces any effect of the same kind, while Minecraft merges them and keeps the stronger or
	 * longer one.
	 */
	public boolean method_6092(class_1293 effect) {
		effects.put(effect.effect, effect);
		return true;
	}

	public Collection<class_1293> getStatusEffects() {
		return effects.values();
	}
}
