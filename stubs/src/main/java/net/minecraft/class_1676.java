// Stand-in for Minecraft's ProjectileEntity (class_1676): an owner and the hit hooks.
package net.minecraft;

public abstract class class_1676 extends class_1297 {
	private class_1297 owner;

	protected class_1676(class_1299<?> type, class_1937 world) {
		super(type, world);
	}

	public void method_7432(class_1297 owner) {
		this.owner = owner;
	}

	public class_1297 method_24921() {
		return owner;
	}

	protected void method_24920(class_3965 blockHitResult) {
	}

	protected void method_7454(class_3966 entityHitResult) {
	}

	/** Projectiles take no damage here. */
	@Override
	public boolean method_64397(class_3218 world, class_1282 source, float amount) {
		return false;
	}
}
