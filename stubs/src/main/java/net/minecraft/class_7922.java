// Stand-in for Minecraft's DefaultedRegistry (class_7922): values by id, and the default id for a value it does not hold.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_7922<T> implements class_2378<T> {
	private final class_2960 defaultId;
	private final Map<class_2960, T> byId = new LinkedHashMap<>();
	private final Map<T, class_2960> ids = new HashMap<>();

	public class_7922(class_2960 defaultId) {
		this.defaultId = defaultId;
	}

	@Override
	public class_2960 method_10221(T value) {
		return ids.getOrDefault(value, defaultId);
	}

	@Override
	public void add(class_5321<T> key, T value) {
		byId.put(key.value(), value);
		ids.put(value, key.value());
	}

	@Override
	public T get(class_2960 id) {
		return byId.get(id);
	}
}
