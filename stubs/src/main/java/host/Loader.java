// Stand-in for Fabric Loader: a Java agent that applies the mixins named in fabric.mod.json, then calls the mod's entrypoints.
package host;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class Loader implements ClassFileTransformer {
	private static final List<Throwable> ERRORS = Collections.synchronizedList(new ArrayList<>());
	private static IMixinTransformer transformer;
	private static boolean started;

	public static void premain(String arguments, Instrumentation instrumentation) {
		MixinBootstrap.init();
		for (JsonObject mod : mods()) {
			mod.getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
		}
		LoaderMixinService.enterDefaultPhase();
		transformer = LoaderMixinService.createTransformer();
		instrumentation.addTransformer(new Loader());
	}

	/**
	 * The JVM drops what a transformer throws, so errors are kept here and fail the start.
	 */
	@Override
	public byte[] transform(ClassLoader loader, String internalName, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
		if (loader == null || internalName == null || internalName.startsWith("org/spongepowered/")) return null;
		try {
			String name = internalName.replace('/', '.');
			byte[] transformed = transformer.transformClassBytes(name, name, bytes);
			return transformed == bytes ? null : transformed;
		} catch (Throwable error) {
			ERRORS.add(error);
			return null;
		}
	}

	/**
	 * Called once the game has started: fails when a mixin did not apply, then calls every main
	 * entrypoint and then every client one, once per JVM.
	 */
	public static synchronized void startMods() {
		if (!ERRORS.isEmpty()) throw new IllegalStateException("A mixin did not apply", ERRORS.get(0));
		if (started) return;
		started = true;
		List<JsonObject> mods = mods();
		// Main and then client entrypoints both run at every start, whereas Fabric Loader runs
		// client entrypoints only in a client environment.
		for (String kind : List.of("main", "client")) {
			for (JsonObject mod : mods) {
				JsonElement entrypoints = mod.getAsJsonObject("entrypoints").get(kind);
				if (entrypoints == null) continue;
				for (JsonElement entrypoint : entrypoints.getAsJsonArray()) {
					Object instance = create(entrypoint.getAsString());
					if (kind.equals("main")) ((ModInitializer) instance).onInitialize();
					else ((ClientModInitializer) instance).onInitializeClient();
				}
			}
		}
	}

	private static Object create(String className) {
		try {
			return Class.forName(className).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException error) {
			throw new IllegalStateException("Cannot create entrypoint " + className, error);
		}
	}

	private static List<JsonObject> mods() {
		List<JsonObject> mods = new ArrayList<>();
		try {
			// Every fabric.mod.json on the class path is taken as a mod with no check of
			// dependencies or environment, both of which Fabric Loader checks.
			for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
				try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
					mods.add(JsonParser.parseReader(reader).getAsJsonObject());
				}
			}
		} catch (IOException error) {
			throw new UncheckedIOException(error);
		}
		return mods;
	}
}
