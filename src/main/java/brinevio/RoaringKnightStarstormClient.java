/*
 * Sets up the client side. The same class_954 renderer is registered for each of the three entity
 * types, and two key bindings (R and G by default) share one controls category. At the end of
 * every client tick, presses of those keys become CycleMovePayload messages of +1 or -1 sent to
 * the server, and nothing is sent while client.field_1724 is null.
 */
package brinevio;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import net.minecraft.class_954;

import org.lwjgl.glfw.GLFW;

import brinevio.network.MovesNetworking;

@Environment(EnvType.CLIENT)
public class RoaringKnightStarstormClient implements ClientModInitializer {
	/**
	 * Assigned in onInitializeClient before the tick callback is registered, so the callback never
	 * reads them as null.
	 */
	private static class_304 NEXT_MOVE;
	private static class_304 PREV_MOVE;

	@Override
	public void onInitializeClient() {
		EntityRendererRegistry.register(RoaringKnightStarstorm.BLACK_SWORD_ENTITY_TYPE, context -> new class_954(context));
		EntityRendererRegistry.register(RoaringKnightStarstorm.STAR_ENTITY_TYPE,       context -> new class_954(context));
		EntityRendererRegistry.register(RoaringKnightStarstorm.SHARD_ENTITY_TYPE,      context -> new class_954(context));

		NEXT_MOVE = KeyBindingHelper.registerKeyBinding(new class_304(
				"key.roaring_knight_starstorm.next_move",
				class_3675.class_307.field_1668, GLFW.GLFW_KEY_R,
				"category.roaring_knight_starstorm.controls"));

		PREV_MOVE = KeyBindingHelper.registerKeyBinding(new class_304(
				"key.roaring_knight_starstorm.prev_move",
				class_3675.class_307.field_1668, GLFW.GLFW_KEY_G,
				"category.roaring_knight_starstorm.controls"));

		// Each key is checked by a single if per tick, so each sends at most one payload per tick.
		// When both report a press in the same tick, +1 is sent before -1.
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			if (client.field_1724 == null) return;
			if (NEXT_MOVE.method_1436()) {
				ClientPlayNetworking.send(new MovesNetworking.CycleMovePayload(+1));
			}
			if (PREV_MOVE.method_1436()) {
				ClientPlayNetworking.send(new MovesNetworking.CycleMovePayload(-1));
			}
		});

		RoaringKnightStarstorm.LOGGER.info("Roaring Knight Starstorm Mod Client Initializer loaded.");
	}
}
