// Stand-in for Minecraft's World (class_1937): time, a seeded random, the entities and their queries; sounds and particles are ignored.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public abstract class class_1937 {
	public final class_5819 field_9229;
	public final boolean field_9236;
	protected final List<class_1297> entities = new ArrayList<>();
	protected long time;
	private final class_8109 damageSources = new class_8109();

	protected class_1937(boolean isClient, long seed) {
		this.field_9236 = isClient;
		this.field_9229 = class_5819.create(seed);
	}

	public void method_43128(class_1657 source, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
	}

	public void method_60511(class_1657 source, double x, double y, double z, class_6880<class_3414> sound, class_3419 category, float volume, float pitch) {
	}

	public void method_8466(class_2400 particle, boolean force, boolean canSpawnOnMinimal, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
	}

	public class_8109 method_48963() {
		return damageSources;
	}

	public long method_8510() {
		return time;
	}

	public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
		List<T> found = new ArrayList<>();
		for (class_1297 entity : entities) {
			if (type.isInstance(entity) && !entity.isRemoved() && entity.method_5829().intersects(box) && predicate.test(type.cast(entity))) {
				found.add(type.cast(entity));
			}
		}
		return found;
	}

	/**
	 * Adds the entity even when it is already in the list, while a Minecraft server world turns
	 * away a duplicate UUID and returns false.
	 */
	public boolean method_8649(class_1297 entity) {
		return entities.add(entity);
	}

	public List<class_1297> getEntities() {
		return entities;
	}
}
