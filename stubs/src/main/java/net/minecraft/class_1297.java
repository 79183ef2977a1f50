// Stand-in for Minecraft's Entity (class_1297): position, velocity, look, a box from its type's size, removal.
package net.minecraft;

public abstract class class_1297 {
	public boolean field_6037;
	private final class_1299<?> type;
	private final class_1937 world;
	private class_243 pos = new class_243(0, 0, 0);
	private class_243 velocity = new class_243(0, 0, 0);
	private float yaw;
	private float pitch;
	private boolean sneaking;
	private boolean noGravity;
	private boolean removed;

	protected class_1297(class_1299<?> type, class_1937 world) {
		this.type = type;
		this.world = world;
	}

	/**
	 * Does nothing here, while Minecraft's entity tick runs its base tick.
	 */
	public void method_5773() {
	}

	public abstract boolean method_64397(class_3218 world, class_1282 source, float amount);

	public class_1299<?> getType() {
		return type;
	}

	public float method_17682() {
		return type.getDimensions().height();
	}

	public class_243 method_18798() {
		return velocity;
	}

	public void method_18799(class_243 velocity) {
		this.velocity = velocity;
	}

	public void method_18800(double x, double y, double z) {
		method_18799(new class_243(x, y, z));
	}

	public void method_5762(double x, double y, double z) {
		method_18799(velocity.method_1031(x, y, z));
	}

	public class_243 method_19538() {
		return pos;
	}

	public void method_33574(class_243 pos) {
		this.pos = pos;
	}

	public double method_23317() {
		return pos.field_1352;
	}

	public double method_23318() {
		return pos.field_1351;
	}

	public double method_23321() {
		return pos.field_1350;
	}

	public class_1937 method_37908() {
		return world;
	}

	public void method_31472() {
		removed = true;
	}

	public boolean isRemoved() {
		return removed;
	}

	public boolean method_5805() {
		return !removed;
	}

	public boolean method_5715() {
		return sneaking;
	}

	public void setSneaking(boolean sneaking) {
		this.sneaking = sneaking;
	}

	/** No scoreboard teams exist here, so no two entities are teammates. */
	public boolean method_5722(class_1297 other) {
		return false;
	}

	public void method_5875(boolean noGravity) {
		this.noGravity = noGravity;
	}

	public void setAngles(float yaw, float pitch) {
		this.yaw = yaw;
		this.pitch = pitch;
	}

	/** Yaw 0 and pitch 0 look along +Z, yaw 90 along -X, pitch 90 straight down. */
	public final class_243 method_5828(float tickDelta) {
		double pitchRadians = Math.toRadians(pitch);
		double yawRadians = Math.toRadians(-yaw);
		return new class_243(Math.sin(yawRadians) * Math.cos(pitchRadians), -Math.sin(pitchRadians), Math.cos(yawRadians) * Math.cos(pitchRadians));
	}

	public final class_238 method_5829() {
		class_4048 size = type.getDimensions();
		double half = size.width() / 2.0;
		return new class_238(pos.method_1031(-half, 0, -half), pos.method_1031(half, size.height(), half));
	}

	public double method_5858(class_1297 other) {
		return pos.method_1020(other.pos).method_1027();
	}

	/**
	 * Gives the world's random here, while Minecraft gives each entity its own.
	 */
	public class_5819 method_59922() {
		return world.field_9229;
	}
}
