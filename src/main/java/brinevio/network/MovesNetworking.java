/*
 * Receives a client-to-server payload carrying a step direction and uses it to change the selected
 * move stored in the NBT of a player's stack. Only a stack whose item id matches this mod's
 * "brinevio" id is changed. registerCommon must register the payload type so the receiver added by
 * registerServer can decode it. cycleMoveOnServer chooses a four-move titan list or an eleven-move
 * regular list from the TitanMode flag, writes back the wrapped index, plays a sound pitched by
 * that index and shows the move name to the player.
 */
package brinevio.network;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7923;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

import brinevio.RoaringKnightStarstorm;
import brinevio.item.RoaringKnightStarstormItem;

public class MovesNetworking {
	public static final class Ids {
		/**
		 * The same identifier keys the codec registration, the receiver and the payload's type.
		 */
		public static final class_8710.class_9154<CycleMovePayload> CYCLE_MOVE = new class_8710.class_9154<>(class_2960.method_60655(RoaringKnightStarstorm.MOD_ID, "cycle_move"));
	}

	public static void registerCommon() {
		PayloadTypeRegistry.playC2S().register(Ids.CYCLE_MOVE, CycleMovePayload.CODEC);
	}

	public static void registerServer() {
		ServerPlayNetworking.registerGlobalReceiver(Ids.CYCLE_MOVE, (payload, context) -> {
			var player = context.player();
			// The stack lookup and the NBT update run as a task on the server's executor rather
			// than directly in the receiver callback.
			context.server().execute(() -> {
				var stack = player.method_6047();
				if (stack == null) return;
				var id = class_7923.field_41178.method_10221(stack.method_7909());
				// A stack with any other item id is ignored, with no reply to the client.
				if (!id.equals(class_2960.method_60655(RoaringKnightStarstorm.MOD_ID, "brinevio"))) return;
				cycleMoveOnServer(player, stack, payload.direction());
			});
		});
	}

	private static void cycleMoveOnServer(class_3222 player, class_1799 stack, int direction) {
		var nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
		boolean titan = nbt.method_10577("TitanMode").orElse(false);
		if (titan) {
			int idx = nbt.method_10550("TitanActiveMove").orElse(0);
			final int moveCount = 4;
			int next = (idx + direction) % moveCount;
			// Java's % keeps the sign of the dividend, so idx 0 with direction -1 gives -1, which
			// is then corrected to 3.
			if (next < 0) next += moveCount;
			nbt.method_10569("TitanActiveMove", next);
			// Puts the updated compound back on the stack so that later reads see the new index.
			stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));

			String name = switch (next) {
				case 0 -> "TITAN: SPAWN";
				case 1 -> "TITAN: TITAN SPAWNS";
				case 2 -> "TITAN: Beam Of Darkness";
				case 3 -> "TITAN: Hands Of Darkness";
				// Because next is always 0 to 3 here, this branch only completes the switch.
				default -> "TITAN";
			};
			// Pitch rises by 0.05 for each index, so move 3 plays at 1.15.
			player.method_37908().method_60511(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15015, class_3419.field_15248, 0.6f, 1.0f + 0.05f * next);
			player.method_7353(class_2561.method_43470("Move: " + name + " (R=Next, G=Prev)"), true);
		} else {
			int idx = nbt.method_10550("ActiveMove").orElse(0);
			final int moveCount = 11;
			// Same wrapping over 11 moves: from 0 with direction -1 the result is 10. Any int
			// direction ends in range, even one larger than moveCount.
			int next = (idx + direction) % moveCount;
			if (next < 0) next += moveCount;
			nbt.method_10569("ActiveMove", next);
			stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
			// Pitch runs from 1.0 for move 0 up to 1.5 for move 10.
			player.method_37908().method_60511(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15015, class_3419.field_15248, 0.6f, 1.0f + 0.05f * next);
			player.method_7353(class_2561.method_43470("Move: " + RoaringKnightStarstormItem.getMoveNameStatic(next) + " (R=Next, G=Prev)"), true);
		}
	}

	public record CycleMovePayload(int direction) implements class_8710 {
		/**
		 * Writes the payload through the direction accessor and reads it back through the record
		 * constructor.
		 */
		public static final class_9139<class_9129, CycleMovePayload> CODEC =
				class_9139.method_56434(class_9135.field_48550, CycleMovePayload::direction, CycleMovePayload::new);

		@Override
		public class_8710.class_9154<? extends class_8710> method_56479() { return Ids.CYCLE_MOVE; }
	}
}
