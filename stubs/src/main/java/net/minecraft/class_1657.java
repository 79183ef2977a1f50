// Stand-in for Minecraft's PlayerEntity (class_1657): messages, item cooldowns and the melee attack.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1657 extends class_1309 {
	private final class_1796 itemCooldownManager = new class_1796(this);
	private final List<class_2561> messages = new ArrayList<>();

	protected class_1657(class_1299<?> type, class_1937 world) {
		super(type, world);
	}

	@Override
	public void method_5773() {
		super.method_5773();
	}

	public void method_7353(class_2561 message, boolean overlay) {
		messages.add(message);
	}

	/** The messages sent since the last call, oldest first. */
	public List<class_2561> takeMessages() {
		List<class_2561> sent = new ArrayList<>(messages);
		messages.clear();
		return sent;
	}

	public class_1796 method_7357() {
		return itemCooldownManager;
	}

	/** A left click on the target: the hand swings and the held item's damage is dealt. */
	public void attack(class_1297 target) {
		method_23667(class_1268.field_5808, false);
		class_3218 world = (class_3218) method_37908();
		target.method_64397(world, world.method_48963().method_48802(this), 1 + method_6047().method_7909().getAttackDamage());
	}
}
