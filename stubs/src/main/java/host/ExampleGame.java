// The example game, standing in for the game client and server: starts the game and the mod, then plays one player action a line.
package host;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_10712;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1667;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2378;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4048;
import net.minecraft.class_5321;
import net.minecraft.class_746;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;
import org.lwjgl.glfw.GLFW;

public class ExampleGame {
	private static final class_1299<class_3222> PLAYER = register("player", class_3222::new, 0.6f, 1.8f);
	private static final class_1299<class_1667> ARROW = register("arrow", class_1667::new, 0.5f, 0.5f);
	private static final Map<String, class_1299<Mob>> MOB_TYPES = new HashMap<>();
	/** The fewest and the most words that each action takes after its name. */
	private static final Map<String, int[]> ARGUMENT_COUNTS = Map.ofEntries(Map.entry("use", new int[] {0, 0}), Map.entry("next", new int[] {0, 0}),
			Map.entry("prev", new int[] {0, 0}), Map.entry("swing", new int[] {0, 0}), Map.entry("sneak", new int[] {0, 0}), Map.entry("unsneak", new int[] {0, 0}),
			Map.entry("attack", new int[] {1, 1}), Map.entry("look", new int[] {2, 2}), Map.entry("mob", new int[] {4, 4}), Map.entry("hurt", new int[] {2, 2}),
			Map.entry("shoot", new int[] {2, 2}), Map.entry("hold", new int[] {1, 1}), Map.entry("tick", new int[] {0, 1}), Map.entry("tooltip", new int[] {0, 1}),
			Map.entry("status", new int[] {0, 0}));

	private final MinecraftServer server = new MinecraftServer();
	public final class_3218 world;
	public final class_3222 player;
	public final Map<String, Mob> mobs = new LinkedHashMap<>();
	private final class_310 client = new class_310();
	private final class_1799 sword;

	/**
	 * Starts the game with the world's random seeded, then the mod; the player stands at the origin
	 * holding the Combat tab's item and joins on the server's first tick, so the world time is past
	 * 0 once the player acts, as in the game.
	 */
	public ExampleGame(long seed) {
		world = new class_3218(server, seed);
		player = PLAYER.create(world);
		world.method_8649(player);
		Loader.startMods();
		FabricItemGroupEntries combat = new FabricItemGroupEntries();
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).invoker().modifyEntries(combat);
		if (combat.getDisplayStacks().isEmpty()) throw new IllegalStateException("The Combat tab holds no item");
		sword = combat.getDisplayStacks().get(0);
		player.setStackInHand(class_1268.field_5808, sword);
		client.field_1724 = new class_746();
		client.connection = player;
		tick(1);
	}

	public static void main(String[] arguments) throws IOException {
		ExampleGame game = new ExampleGame(arguments.length > 0 ? Long.parseLong(arguments[0]) : 0);
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = input.readLine()) != null; ) {
			if (!line.isBlank()) System.out.print("> " + line + "\n" + game.act(line));
		}
	}

	/** Plays one action and returns what the player sees, a line each; a bad line says so and changes nothing. */
	public String act(String line) {
		String[] words = line.trim().split("\\s+");
		int[] counts = ARGUMENT_COUNTS.get(words[0]);
		if (counts == null) return "Unknown action: " + line.trim() + "\n";
		StringBuilder out = new StringBuilder();
		try {
			if (words.length - 1 < counts[0] || words.length - 1 > counts[1]) throw new NumberFormatException();
			switch (words[0]) {
				case "use" -> use(out);
				case "next" -> press(GLFW.GLFW_KEY_R);
				case "prev" -> press(GLFW.GLFW_KEY_G);
				case "swing" -> player.method_23667(class_1268.field_5808, false);
				case "sneak", "unsneak" -> player.setSneaking(words[0].equals("sneak"));
				case "attack" -> player.attack(mob(words[1]));
				case "look" -> player.setAngles(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
				case "mob" -> spawnMob(words[1], new class_243(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
				case "hurt" -> hurt(mob(words[1]), Float.parseFloat(words[2]));
				case "shoot" -> shoot(mob(words[1]), Float.parseFloat(words[2]));
				case "hold" -> player.setStackInHand(class_1268.field_5808, switch (words[1]) {
					case "sword" -> sword;
					case "empty" -> new class_1799(class_1802.AIR);
					default -> throw new NumberFormatException();
				});
				case "tick" -> tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
				case "tooltip" -> tooltip(words.length > 1 && words[1].equals("advanced"), out);
				default -> status(out);
			}
		} catch (NumberFormatException error) {
			return "Malformed action: " + line.trim() + "\n";
		} catch (IllegalArgumentException error) {
			return error.getMessage() + "\n";
		}
		player.takeMessages().forEach(message -> out.append("[action bar] ").append(message.getString()).append('\n'));
		return out.toString();
	}

	/** One game tick a time: the client tick, then the server's queued tasks and the world. */
	public void tick(int count) {
		// Client and server run in turn on one thread here. In the game the integrated server
		// ticks on a thread of its own.
		for (int i = 0; i < count; i++) {
			ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
			server.runTasks();
			world.tick();
		}
	}

	private void use(StringBuilder out) {
		class_1799 stack = player.method_6047();
		long cooldown = player.method_7357().remaining(stack);
		if (cooldown > 0) out.append("The item is cooling down: ").append(cooldown).append(" ticks left\n");
		else stack.method_7909().method_7836(world, player, class_1268.field_5808);
	}

	/** The key is read on the client tick, so a press plays one tick. */
	private void press(int key) {
		if (class_304.onKeyPressed(key).isEmpty()) throw new IllegalArgumentException("No key binding uses key " + key);
		tick(1);
	}

	private Mob mob(String name) {
		Mob mob = mobs.get(name);
		if (mob == null) throw new IllegalArgumentException("No mob named " + name);
		return mob;
	}

	private void spawnMob(String name, class_243 pos) {
		if (mobs.containsKey(name)) throw new IllegalArgumentException("There is a mob named " + name + " already");
		// Each new mob name registers its own entity type under the minecraft namespace while the
		// game runs. The game freezes its registries after startup and refuses such late entries.
		Mob mob = MOB_TYPES.computeIfAbsent(name, key -> register(key, Mob::new, 0.6f, 1.95f)).create(world);
		mob.method_33574(pos);
		world.method_8649(mob);
		mobs.put(name, mob);
	}

	private void hurt(Mob attacker, float amount) {
		player.method_64397(world, new class_1282(attacker, attacker), amount);
	}

	/** The shooter's arrow reaches the player and deals the amount. */
	private void shoot(Mob shooter, float amount) {
		// The arrow is never added to the world or moved. It only serves as the direct source of
		// the damage, unlike the game, where an arrow must fly and hit.
		class_1667 arrow = ARROW.create(world);
		arrow.method_7432(shooter);
		arrow.method_33574(shooter.method_19538());
		player.method_64397(world, new class_1282(arrow, shooter), amount);
	}

	private void tooltip(boolean advanced, StringBuilder out) {
		class_1799 stack = player.method_6047();
		stack.method_7909().method_67187(stack, new class_1792.class_9635() {}, new class_10712(), text -> out.append(text.getString()).append('\n'), () -> advanced);
	}

	private void status(StringBuilder out) {
		out.append(String.format("time %d, health %.1f/%.1f%n", world.method_8510(), player.method_6032(), player.method_6063()));
		for (class_1293 effect : player.getStatusEffects()) {
			out.append(String.format("effect %s, %d ticks, amplifier %d%n", effect.effect.comp_349().name(), effect.duration, effect.amplifier));
		}
		class_1799 stack = player.method_6047();
		out.append(String.format("holding %s, data %s, cooldown %d%n", class_7923.field_41178.method_10221(stack.method_7909()),
				stack.method_58695(class_9334.field_49628, class_9279.field_49302), player.method_7357().remaining(stack)));
		mobs.forEach((name, mob) -> out.append(String.format("mob %s, health %.1f/%.1f, at %s, velocity %s%n", name, mob.method_6032(), mob.method_6063(), mob.method_19538(), mob.method_18798())));
		Map<String, Integer> counts = new TreeMap<>();
		world.getEntities().forEach(entity -> counts.merge(class_7923.field_41177.method_10221(entity.getType()).toString(), 1, Integer::sum));
		out.append("entities ").append(counts).append('\n');
	}

	private static <T extends class_1297> class_1299<T> register(String name, class_1299.class_4049<T> factory, float width, float height) {
		return class_2378.method_39197(class_7923.field_41177, class_5321.method_29179(class_7924.field_41266, class_2960.method_60655("minecraft", name)),
				new class_1299<>(factory, class_4048.method_18385(width, height)));
	}

	/** A mob with no mind of its own: it stands, takes damage and dies. */
	public static class Mob extends class_1309 {
		Mob(class_1299<Mob> type, class_1937 world) {
			super(type, world);
		}
	}
}
