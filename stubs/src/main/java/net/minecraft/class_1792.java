// Stand-in for Minecraft's Item (class_1792) with its Settings (class_1793) and TooltipContext (class_9635).
package net.minecraft;

import java.util.function.Consumer;

public class class_1792 {
	private final int maxCount;
	private final float attackDamage;

	public class_1792(class_1793 settings) {
		if (settings.key == null) throw new NullPointerException("Item id not set");
		this.maxCount = settings.maxCount;
		this.attackDamage = settings.attackDamage;
	}

	public int getMaxCount() {
		return maxCount;
	}

	/** The damage this item adds to the wielder's base attack of 1. */
	public float getAttackDamage() {
		return attackDamage;
	}

	public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		return class_1269.PASS;
	}

	public class_1799 method_7854() {
		return new class_1799(this);
	}

	/**
	 * Always false here, while Minecraft's default shows the glint on an enchanted stack.
	 */
	public boolean method_7886(class_1799 stack) {
		return false;
	}

	public void method_67187(class_1799 stack, class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
	}

	public static class class_1793 {
		private int maxCount = 64;
		private float attackDamage;
		private class_5321<class_1792> key;

		public class_1793 method_7889(int maxCount) {
			this.maxCount = maxCount;
			return this;
		}

		public class_1793 method_63686(class_5321<class_1792> key) {
			this.key = key;
			return this;
		}

		/**
		 * Attack speed is ignored here, while Minecraft keeps it with the damage as attribute
		 * modifiers.
		 */
		public class_1793 method_66333(class_9886 material, float attackDamage, float attackSpeed) {
			this.attackDamage = attackDamage + material.attackDamageBonus();
			return this;
		}
	}

	public interface class_9635 {}
}
