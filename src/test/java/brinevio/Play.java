package brinevio;

import java.util.List;

import host.ExampleGame;
import net.minecraft.class_1297;
import net.minecraft.class_2487;
import net.minecraft.class_7923;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

/** A started example game, played by its own actions. */
class Play {
	final ExampleGame game;

	Play(long seed) {
		game = new ExampleGame(seed);
	}

	String act(String... actions) {
		StringBuilder out = new StringBuilder();
		for (String action : actions) out.append(game.act(action));
		return out.toString();
	}

	/** Presses R until the move with this index is active, from Black Swords. */
	String select(int move) {
		return act("next\n".repeat(move).lines().toArray(String[]::new));
	}

	/** Transforms into TITAN, waits out its cooldown and selects the titan move with this index. */
	void titan(int titanMove) {
		select(10);
		act("use", "tick 200");
		select(titanMove);
	}

	List<class_1297> entities(String type) {
		return game.world.getEntities().stream().filter(entity -> class_7923.field_41177.method_10221(entity.getType()).path().equals(type)).toList();
	}

	long count(String type) {
		return entities(type).size();
	}

	float health(String mob) {
		return game.mobs.get(mob).method_6032();
	}

	class_2487 data() {
		return game.player.method_6047().method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
	}

	long cooldown() {
		return game.player.method_7357().remaining(game.player.method_6047());
	}
}
