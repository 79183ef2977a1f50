// Stand-in for Minecraft's Registry (class_2378).
package net.minecraft;

public interface class_2378<T> {
	static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T entry) {
		// No frozen-registry check here, unlike Minecraft.
		registry.add(key, entry);
		return entry;
	}

	class_2960 method_10221(T value);

	void add(class_5321<T> key, T value);

	T get(class_2960 id);
}
