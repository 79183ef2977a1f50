// Stand-in for Minecraft's NbtCompound (class_2487): named numbers, booleans kept as bytes.
package net.minecraft;

import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;

public class class_2487 {
	/**
	 * Holds only numbers, so this compound cannot store the strings, lists or nested compounds
	 * that Minecraft's NbtCompound can.
	 */
	private final Map<String, Number> values = new TreeMap<>();

	public Optional<Boolean> method_10577(String key) {
		return Optional.ofNullable(values.get(key)).map(value -> value.byteValue() != 0);
	}

	public Optional<Integer> method_10550(String key) {
		return Optional.ofNullable(values.get(key)).map(Number::intValue);
	}

	public Optional<Long> method_10537(String key) {
		return Optional.ofNullable(values.get(key)).map(Number::longValue);
	}

	public void method_10556(String key, boolean value) {
		values.put(key, (byte) (value ? 1 : 0));
	}

	public void method_10569(String key, int value) {
		values.put(key, value);
	}

	public void method_10544(String key, long value) {
		values.put(key, value);
	}

	public boolean method_10545(String key) {
		return values.containsKey(key);
	}

	public void method_10551(String key) {
		values.remove(key);
	}

	public class_2487 copy() {
		class_2487 copy = new class_2487();
		copy.values.putAll(values);
		return copy;
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder("{");
		values.forEach((key, value) -> text.append(text.length() > 1 ? "," : "").append(key).append(':').append(value)
				.append(value instanceof Byte ? "b" : value instanceof Long ? "L" : ""));
		return text.append('}').toString();
	}
}
