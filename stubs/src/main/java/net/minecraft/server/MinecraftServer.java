// Stand-in for Minecraft's MinecraftServer: a queue of tasks that the server runs at the start of its tick.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;

public class MinecraftServer implements Executor {
	private final Queue<Runnable> tasks = new ArrayDeque<>();

	@Override
	public void execute(Runnable task) {
		tasks.add(task);
	}

	public void runTasks() {
		for (Runnable task; (task = tasks.poll()) != null; ) task.run();
	}
}
