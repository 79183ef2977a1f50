// Stand-in for Minecraft's EntityType (class_1299) with its EntityFactory (class_4049).
package net.minecraft;

public class class_1299<T extends class_1297> {
	private final class_4049<T> factory;
	private final class_4048 dimensions;

	public class_1299(class_4049<T> factory, class_4048 dimensions) {
		this.factory = factory;
		this.dimensions = dimensions;
	}

	public T create(class_1937 world) {
		// Never null here, while Minecraft gives null when the type's feature is disabled.
		return factory.create(this, world);
	}

	public class_4048 getDimensions() {
		return dimensions;
	}

	@FunctionalInterface
	public interface class_4049<T extends class_1297> {
		T create(class_1299<T> type, class_1937 world);
	}
}
