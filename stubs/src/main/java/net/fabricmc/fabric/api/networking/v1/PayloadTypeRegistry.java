// Stand-in for Fabric API's PayloadTypeRegistry: the codec of each payload id, client to server.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry<B extends class_2540> {
	private static final PayloadTypeRegistry<class_9129> PLAY_C2S = new PayloadTypeRegistry<>();
	private final Map<class_8710.class_9154<?>, class_8710.class_9155<B, ?>> types = new HashMap<>();

	public static PayloadTypeRegistry<class_9129> playC2S() {
		return PLAY_C2S;
	}

	public <T extends class_8710> class_8710.class_9155<B, T> register(class_8710.class_9154<T> id, class_9139<? super B, T> codec) {
		class_8710.class_9155<B, T> type = new class_8710.class_9155<>(id, codec);
		// A repeated id replaces the earlier type here; Fabric API throws instead.
		types.put(id, type);
		return type;
	}

	public class_8710.class_9155<B, ?> get(class_8710.class_9154<?> id) {
		return types.get(id);
	}
}
