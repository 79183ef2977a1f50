// Stand-in for Minecraft's PersistentProjectileEntity (class_1665): moves by its velocity and hits living entities on its path.
package net.minecraft;

public abstract class class_1665 extends class_1676 {
	public class_1666 field_7572 = class_1666.field_7592;

	protected class_1665(class_1299<? extends class_1665> type, class_1937 world) {
		super(type, world);
	}

	/**
	 * Hits the nearest living entity, other than the owner, whose box this one's center passes
	 * through on its way from here to here plus the velocity, then moves unless the hit removed it.
	 * There are no blocks and no gravity.
	 */
	@Override
	public void method_5773() {
		super.method_5773();
		float width = getType().getDimensions().width();
		float height = method_17682();
		class_243 start = method_19538().method_1031(0, height / 2, 0);
		class_243 end = start.method_1019(method_18798());
		class_1309 hit = null;
		double nearest = Double.MAX_VALUE;
		for (class_1309 living : method_37908().method_8390(class_1309.class, new class_238(start, end).method_1014(Math.max(width, height)),
				living -> living != method_24921() && living.method_5805())) {
			double along = living.method_5829().method_1009(width / 2, height / 2, width / 2).pathHit(start, end);
			if (along >= 0 && along < nearest) {
				nearest = along;
				hit = living;
			}
		}
		if (hit != null) method_7454(new class_3966(hit));
		if (!isRemoved()) method_33574(method_19538().method_1019(method_18798()));
	}

	protected abstract class_1799 method_7445();

	public enum class_1666 {
		field_7592, field_7593, field_7594
	}
}
