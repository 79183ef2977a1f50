/*
 * Registers the mod's content with the game. Three entity types are built with
 * FabricEntityTypeBuilder and registered in class_7923.field_41177 by static initializers when the
 * class loads. onInitialize then sets up MovesNetworking, registers the single item through
 * registerItem and adds it to a creative tab through ItemGroupEvents. MOD_ID is the namespace of
 * every identifier built here and also the logger name, so changing it renames every registered
 * id.
 */
package brinevio;

import java.util.function.Function;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4048;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import brinevio.entity.BlackSwordEntity;
import brinevio.entity.ShardEntity;
import brinevio.entity.StarEntity;
import brinevio.item.RoaringKnightStarstormItem;
import brinevio.network.MovesNetworking;

public class RoaringKnightStarstorm implements ModInitializer {
	public static final String MOD_ID = "roaring-knight-starstorm-j7qvj7nw";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	// Item (filled in onInitialize)
	public static class_1792 ROARING_KNIGHT_STARSTORM_ITEM = null;

	// Entity types
	public static final class_5321<class_1299<?>> BLACK_SWORD_ENTITY_TYPE_KEY =
			class_5321.method_29179(class_7924.field_41266, class_2960.method_60655(MOD_ID, "black_sword"));

	/**
	 * Each entity type is registered under its key as a side effect of class initialization, so
	 * all three exist as soon as any code touches this class, before onInitialize runs. All three
	 * use class_1311.field_17715, a tracking range of 4 and an update rate of 20. The sword and
	 * star are 0.5 by 0.5, and the shard is 0.25 by 0.25.
	 */
	public static final class_1299<BlackSwordEntity> BLACK_SWORD_ENTITY_TYPE =
			class_2378.method_39197(
					class_7923.field_41177,
					BLACK_SWORD_ENTITY_TYPE_KEY,
					FabricEntityTypeBuilder.<BlackSwordEntity>create(class_1311.field_17715, BlackSwordEntity::new)
							.dimensions(class_4048.method_18385(0.5f, 0.5f))
							.trackRangeBlocks(4)
							.trackedUpdateRate(20)
							.build(BLACK_SWORD_ENTITY_TYPE_KEY)
			);

	public static final class_5321<class_1299<?>> STAR_ENTITY_TYPE_KEY =
			class_5321.method_29179(class_7924.field_41266, class_2960.method_60655(MOD_ID, "star"));

	public static final class_1299<StarEntity> STAR_ENTITY_TYPE =
			class_2378.method_39197(
					class_7923.field_41177,
					STAR_ENTITY_TYPE_KEY,
					FabricEntityTypeBuilder.<StarEntity>create(class_1311.field_17715, StarEntity::new)
							.dimensions(class_4048.method_18385(0.5f, 0.5f))
							.trackRangeBlocks(4)
							.trackedUpdateRate(20)
							.build(STAR_ENTITY_TYPE_KEY)
			);

	public static final class_5321<class_1299<?>> SHARD_ENTITY_TYPE_KEY =
			class_5321.method_29179(class_7924.field_41266, class_2960.method_60655(MOD_ID, "shard"));

	public static final class_1299<ShardEntity> SHARD_ENTITY_TYPE =
			class_2378.method_39197(
					class_7923.field_41177,
					SHARD_ENTITY_TYPE_KEY,
					FabricEntityTypeBuilder.<ShardEntity>create(class_1311.field_17715, ShardEntity::new)
							.dimensions(class_4048.method_18385(0.25f, 0.25f))
							.trackRangeBlocks(4)
							.trackedUpdateRate(20)
							.build(SHARD_ENTITY_TYPE_KEY)
			);

	@Override
	public void onInitialize() {
		LOGGER.info("Initializing Roaring Knight Starstorm Mod!");

		// Networking
		MovesNetworking.registerCommon();
		MovesNetworking.registerServer();

		// Register Item with a valid registry key
		class_2960 itemId = class_2960.method_60655(MOD_ID, "brinevio");
		class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, itemId);

		// The item's identifier uses the path "brinevio" under MOD_ID. The settings passed in
		// already carry the key and method_7889(1). registerItem applies the key again and the
		// factory applies method_7889(1) again, so both end up set on the settings the item is
		// built from.
		ROARING_KNIGHT_STARSTORM_ITEM = registerItem(
				itemKey,
				settings -> new RoaringKnightStarstormItem(settings.method_7889(1)),
				new class_1792.class_1793().method_63686(itemKey).method_7889(1)
		);

		// Add to the combat creative tab
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202)
				.register((FabricItemGroupEntries entries) -> entries.method_45421(ROARING_KNIGHT_STARSTORM_ITEM));
	}

	/**
	 * Binds the settings to key with method_63686 and hands them to factory to build the item. It
	 * then registers that item in class_7923.field_41178 under the same key and returns what
	 * method_39197 returns, which is the value callers store.
	 */
	private static <T extends class_1792> T registerItem(class_5321<class_1792> key,
												   Function<class_1792.class_1793, T> factory,
												   class_1792.class_1793 settings) {
		class_1792.class_1793 idSettings = settings.method_63686(key);
		T item = factory.apply(idSettings);
		return class_2378.method_39197(class_7923.field_41178, key, item);
	}
}
