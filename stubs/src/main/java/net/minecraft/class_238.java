// Stand-in for Minecraft's Box (class_238): an axis-aligned box.
package net.minecraft;

public class class_238 {
	public final double minX, minY, minZ, maxX, maxY, maxZ;

	public class_238(class_243 first, class_243 second) {
		minX = Math.min(first.field_1352, second.field_1352);
		minY = Math.min(first.field_1351, second.field_1351);
		minZ = Math.min(first.field_1350, second.field_1350);
		maxX = Math.max(first.field_1352, second.field_1352);
		maxY = Math.max(first.field_1351, second.field_1351);
		maxZ = Math.max(first.field_1350, second.field_1350);
	}

	public class_238 method_1009(double x, double y, double z) {
		return new class_238(new class_243(minX - x, minY - y, minZ - z), new class_243(maxX + x, maxY + y, maxZ + z));
	}

	public class_238 method_1014(double value) {
		return method_1009(value, value, value);
	}

	public boolean intersects(class_238 other) {
		return minX < other.maxX && maxX > other.minX && minY < other.maxY && maxY > other.minY && minZ < other.maxZ && maxZ > other.minZ;
	}

	/**
	 * The fraction of the path from start to end at which it first lies in this box (0 when it
	 * starts inside), or -1 when the path misses the box.
	 */
	public double pathHit(class_243 start, class_243 end) {
		double[] from = {start.field_1352, start.field_1351, start.field_1350};
		double[] delta = {end.field_1352 - from[0], end.field_1351 - from[1], end.field_1350 - from[2]};
		double[] min = {minX, minY, minZ};
		double[] max = {maxX, maxY, maxZ};
		double enter = 0;
		double leave = 1;
		for (int axis = 0; axis < 3; axis++) {
			if (delta[axis] == 0) {
				if (from[axis] < min[axis] || from[axis] > max[axis]) return -1;
				continue;
			}
			double first = (min[axis] - from[axis]) / delta[axis];
			double second = (max[axis] - from[axis]) / delta[axis];
			enter = Math.max(enter, Math.min(first, second));
			leave = Math.min(leave, Math.max(first, second));
		}
		return enter <= leave ? enter : -1;
	}
}
