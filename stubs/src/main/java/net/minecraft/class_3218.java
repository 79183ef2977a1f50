// Stand-in for Minecraft's ServerWorld (class_3218): the world's tick; no client is there to receive particles.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
	private final MinecraftServer server;

	public class_3218(MinecraftServer server, long seed) {
		super(false, seed);
		this.server = server;
	}

	public MinecraftServer method_8503() {
		return server;
	}

	public int method_65096(class_2400 particle, double x, double y, double z, int count, double deltaX, double deltaY, double deltaZ, double speed) {
		return 0;
	}

	/** One tick: the time advances, players tick, then every other entity, then the discarded ones leave. */
	public void tick() {
		time++;
		List<class_1297> ticking = new ArrayList<>(entities);
		ticking.stream().filter(entity -> entity instanceof class_1657).forEach(class_1297::method_5773);
		ticking.stream().filter(entity -> !(entity instanceof class_1657) && !entity.isRemoved()).forEach(class_1297::method_5773);
		entities.removeIf(class_1297::isRemoved);
	}
}
