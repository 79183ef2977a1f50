/*
 * Plays each move of the mod's item end to end in the example game and checks the results through
 * Play: entity counts by type path, mob and player health, the item's remaining cooldown in ticks,
 * the stack's custom data and the action-bar lines that act returns. Play.select presses R from
 * Black Swords, so the regular moves are indices 0 to 10 with TITAN last. Play.titan transforms,
 * waits out the 200-tick cooldown and picks one of the four titan moves. JUnit builds a new
 * instance, and so a new game, for each test, but the mod's entrypoints run only once per JVM.
 */
package brinevio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import brinevio.network.MovesNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_7923;
import net.minecraft.class_954;

/** One test for each job the mod offers, played through the example game. */
class JobsTest {
	/**
	 * Seed 7 fixes the world's random, so the chance-based bonus swords give the same count on
	 * every run, though the assertions only demand a range.
	 */
	private final Play play = new Play(7);

	private static class_2960 id(String path) {
		return class_2960.method_60655(RoaringKnightStarstorm.MOD_ID, path);
	}

	@Test
	void loadRegistersTheItemEntitiesPayloadAndRenderersAndTheCombatTabHandsTheItemOver() {
		// The Combat tab's stack is what ExampleGame puts in the main hand, so the registered item
		// and the held one must be the very same instance.
		class_1792 item = class_7923.field_41178.get(id("brinevio"));
		assertSame(item, play.game.player.method_6047().method_7909());
		assertEquals(1, item.getMaxCount());
		assertTrue(item.method_7886(new class_1799(item)));
		assertEquals(List.of(0.5f, 0.5f, 0.25f), List.of("black_sword", "star", "shard").stream()
				.map(path -> class_7923.field_41177.get(id(path)).getDimensions().width()).toList());
		assertNotNull(PayloadTypeRegistry.playC2S().get(MovesNetworking.Ids.CYCLE_MOVE));
		// Each of the three entity types needs a renderer factory that builds a class_954 from a
		// fresh context.
		for (String path : List.of("black_sword", "star", "shard")) {
			class_1299<?> type = class_7923.field_41177.get(id(path));
			assertInstanceOf(class_954.class, EntityRendererRegistry.get(type).create(new class_5617.class_5618()));
		}
	}

	@Test
	void cycleMovesWithTheKeysOverElevenMoves() {
		// From Black Swords (index 0), R reaches Star Storm and G goes back. A second G wraps
		// round to TITAN, the last of the eleven moves, and R wraps forward again. Each press
		// plays one tick and gives one action-bar line.
		assertEquals("[action bar] Move: Star Storm (R=Next, G=Prev)\n", play.act("next"));
		assertEquals("[action bar] Move: Black Swords (R=Next, G=Prev)\n", play.act("prev"));
		assertEquals("[action bar] Move: TITAN (R=Next, G=Prev)\n", play.act("prev"));
		assertEquals("[action bar] Move: Black Swords (R=Next, G=Prev)\n", play.act("next"));
	}

	@Test
	void tooltipShowsTheMovesAndAdvancedShowsTheStackState() {
		String plain = play.act("tooltip");
		assertTrue(plain.startsWith("Legendary Weapon Wielded by the ROARING KNIGHT\n\nControls: R=Next Move, G=Previous Move\nCurrent Move: Black Swords\n"));
		assertEquals(15, plain.lines().count());
		// Star Storm is used so the stack carries its active state. The plain tooltip hides that
		// state and only the advanced one ends with it.
		play.select(1);
		play.act("use");
		assertFalse(play.act("tooltip").contains("Star Storm Active"));
		assertTrue(play.act("tooltip advanced").endsWith("★ Star Storm Active\n"));
	}

	@Test
	void holdingTheItemRaisesMaxHealthAndRenewsThreeEffects() {
		// After ten ticks holding the item, max health is 40 and each effect shows 39 ticks left,
		// with amplifiers 2, 1 and 4, that is levels III, II and V.
		play.act("tick 10");
		assertEquals(40, play.game.player.method_6063());
		assertEquals(List.of("regeneration 39 2", "speed 39 1", "haste 39 4"), play.game.player.getStatusEffects().stream()
				.map((class_1293 effect) -> effect.effect.comp_349().name() + " " + effect.duration + " " + effect.amplifier).toList());
		// Health is first set to the raised max of 40, so the later check proves that putting the
		// item away cuts current health to 20 as well as the max.
		play.game.player.method_6033(40);
		play.act("hold empty", "tick");
		assertEquals(List.of(20f, 20f), List.of(play.game.player.method_6063(), play.game.player.method_6032()));
	}

	@Test
	void meleeHitsDealTheSwordsDamageAndSometimesSendABonusSword() {
		// Ten mobs stand 2 blocks ahead and each is hit once. Each drops from 20 to 5, so a melee
		// hit deals 15.
		for (int i = 0; i < 10; i++) play.act("mob m" + i + " " + i + " 0 2", "attack m" + i);
		for (int i = 0; i < 10; i++) assertEquals(5, play.health("m" + i));
		long swords = play.count("black_sword");
		assertTrue(swords > 0 && swords < 10, swords + " bonus swords");
	}

	@Test
	void hitsTakenSometimesSendABonusSwordAtTheAttacker() {
		play.act("mob zombie 0 0 3");
		for (int i = 0; i < 10; i++) play.act("hurt zombie 1");
		assertEquals(10, play.game.player.method_6032());
		long swords = play.count("black_sword");
		assertTrue(swords > 0 && swords < 10, swords + " bonus swords");
		// Each bonus sword deals 12 within 20 ticks: with one sword the zombie ends on 8, and with
		// two or more it is dead at 0.
		play.act("tick 20");
		assertEquals(Math.max(0, 20 - 12 * swords), play.health("zombie"));
	}

	@Test
	void blackSwordsCutDownTheNearestMobInView() {
		// near is 5 blocks ahead and far is about 8.06 away at (1, 0, 8). Use spawns five swords
		// and sets the 60-tick cooldown.
		play.act("mob near 0 0 5", "mob far 1 0 8", "use");
		assertEquals(5, play.count("black_sword"));
		assertEquals(60, play.cooldown());
		class_1297 sword = play.entities("black_sword").get(4), near = play.game.mobs.get("near");
		// For ten ticks, the fifth sword's angle about near in the x-z plane, atan2(z, x), grows
		// by exactly 0.1 radian a tick.
		for (int tick = 0; tick < 10; tick++) {
			class_243 before = sword.method_19538().method_1020(near.method_19538());
			play.act("tick");
			class_243 after = sword.method_19538().method_1020(near.method_19538());
			assertEquals(0.1, Math.atan2(after.field_1350, after.field_1352) - Math.atan2(before.field_1350, before.field_1352), 1e-9, "a priming sword circles slowly");
		}
		// By tick 15 one hit of 12 leaves near on 8. By tick 60 it is dead, far was never struck
		// and no sword is left.
		play.act("tick 5");
		assertEquals(8, play.health("near"));
		play.act("tick 45");
		assertEquals(0, play.health("near"));
		assertEquals(20, play.health("far"));
		assertEquals(0, play.count("black_sword"));
	}

	@Test
	void starStormFansStarsThatBurstIntoShards() {
		play.select(1);
		play.act("mob zombie 0 0 5");
		assertEquals("[action bar] ★ Star Storm Activated! ★\n", play.act("use"));
		// Four stars appear on the first tick and eight by the ninth.
		play.act("tick");
		assertEquals(4, play.count("star"));
		play.act("tick 8");
		assertEquals(8, play.count("star"));
		// After 19 ticks the zombie has lost at least 8, one star's damage, and 141 of the
		// 160-tick cooldown remain.
		play.act("tick 10");
		assertTrue(play.health("zombie") <= 12, "a star deals 8 and its shards 6 each");
		assertEquals(160 - 19, play.cooldown());
		play.act("tick 100");
		assertFalse(play.data().method_10545("StarStormStart"));
	}

	@Test
	void swoonChargesForAHundredTicksThenStrikesTheMobAhead() {
		// The charge reports ready exactly 100 ticks after use. A second use kills the zombie 4
		// blocks ahead and sets its z velocity to 3.
		play.select(2);
		play.act("mob zombie 0 0 4");
		assertEquals("[action bar] ♠ Charging Swoon Attack... ♠\n", play.act("use"));
		assertEquals("[action bar] ♠ SWOON READY! ♠\n", play.act("tick 100"));
		assertEquals("[action bar] ♠♠♠ SWOON! ♠♠♠\n", play.act("use"));
		assertEquals(0, play.health("zombie"));
		assertEquals(3, play.game.mobs.get("zombie").method_18798().field_1350, 1e-9);
		assertEquals(200, play.cooldown());
		// Once the 200-tick cooldown has run out, sneaking and swinging starts a new charge within
		// two ticks, without use.
		assertEquals("[action bar] ♠ Charging Swoon Attack... ♠\n", play.act("tick 200", "sneak", "swing", "tick 2"));
	}

	@Test
	void sanguineSlashSendsOneBladeThenTwentyFiveWithAShrinkingGap() {
		play.select(3);
		play.act("use");
		assertEquals(1, play.count("black_sword"));
		assertEquals(200, play.cooldown());
		long start = play.game.world.method_8510();
		StringBuilder times = new StringBuilder();
		// A tick counts as a slash when SanguineSlashCount drops. A missing key reads as 0.
		for (int tick = 1; tick <= 40; tick++) {
			long before = play.data().method_10550("SanguineSlashCount").orElse(0);
			play.act("tick");
			if (play.data().method_10550("SanguineSlashCount").orElse(0) < before) times.append(play.game.world.method_8510() - start).append(' ');
		}
		// Counted from use, the first slash comes at tick 6, then after gaps of 5, 4, 3 and 2 (11,
		// 15, 18, 20), then one a tick from 21 to 40: twenty-five in all.
		assertEquals("6 11 15 18 20 21 22 23 24 25 26 27 28 29 30 31 32 33 34 35 36 37 38 39 40 ", times.toString());
	}

	@Test
	void boardRendSwingsAndSendsFiveSwordsThatBurstIntoShards() {
		play.select(4);
		play.act("use", "tick");
		assertTrue(play.game.player.field_6251 > 0);
		assertEquals(1, play.count("black_sword"));
		assertEquals(120 - 1, play.cooldown());
		// At tick 33 each of the five swords is either still flying or has become 10 shards, so
		// swords plus shards/10 is 5. By tick 63 all 50 shards exist.
		play.act("tick 32");
		assertEquals(5, play.count("black_sword") + play.count("shard") / 10);
		play.act("tick 30");
		assertEquals(50, play.count("shard"));
	}

	@Test
	void knifeHallwayFiresTwelveBurstsOfSixKnives() {
		play.select(5);
		play.act("use", "tick");
		assertEquals(6, play.count("black_sword"));
		play.act("tick 6");
		assertEquals(12, play.count("black_sword"));
		// After 67 ticks in all, which fits twelve bursts six ticks apart from tick 1 to tick 67,
		// the counter is 0 and 93 of the 160 cooldown ticks remain. A missing key would read -1.
		play.act("tick 60");
		assertEquals(0, play.data().method_10550("KnifeHallwayBursts").orElse(-1));
		assertEquals(160 - 67, play.cooldown());
	}

	@Test
	void finalStarsPullsFortyStarsInThenPushesThemOutAndBurstsThem() {
		play.select(6);
		// The centre is 1.44 blocks above the feet, 0.8 of the 1.8-block player height. All forty
		// stars lie on one sphere about it.
		class_243 center = play.game.player.method_19538().method_1031(0, 1.8 * 0.8, 0);
		play.act("use");
		List<class_1297> stars = play.entities("star");
		assertEquals(40, stars.size());
		double radius = Math.sqrt(stars.get(0).method_19538().method_1020(center).method_1027());
		assertTrue(radius >= 10 && radius <= 17, "radius " + radius);
		for (class_1297 star : stars) assertEquals(radius, Math.sqrt(star.method_19538().method_1020(center).method_1027()), 1e-9);
		// The stars hold for 600 ticks without bursting. Within the next 30 ticks each becomes 6
		// shards (240), and by tick 1200 all stars are gone.
		play.act("tick 600");
		assertEquals(40, play.count("star"));
		assertEquals(0, play.count("shard"));
		play.act("tick 30");
		assertEquals(40 * 6, play.count("shard"));
		play.act("tick 570");
		assertEquals(0, play.count("star"));
		assertTrue(play.act("use").startsWith("[action bar] Final STARS cooldown: "));
	}

	@Test
	void circlingKnifesOrbitTheNearestTargetAndLungeAtIt() {
		play.select(7);
		play.act("mob zombie 0 0 5", "mob pig 2.2 0 5", "use");
		assertEquals(10 + 6 + 6, play.count("black_sword"));
		// After one tick the pig beside the zombie has already lost 6.
		play.act("tick");
		assertEquals(14, play.health("pig"));
		play.act("tick 159");
		assertEquals(0, play.health("zombie"));
		assertEquals(0, play.count("black_sword"));
		assertEquals(0, play.cooldown());
	}

	@Test
	void roarHealsOneHealthEveryTenTicksTenTimes() {
		play.select(8);
		play.act("mob zombie 3 0 0", "hurt zombie 8", "use");
		assertEquals(12, play.game.player.method_6032());
		// Nine heals by tick 89 give 21 and the tenth gives 22. Max health is 40 while the item is
		// held, so the stop at 22 is the ten-heal limit, not the cap.
		play.act("tick 89");
		assertEquals(21, play.game.player.method_6032());
		play.act("tick 50");
		assertEquals(22, play.game.player.method_6032());
		assertEquals(200 - 139, play.cooldown());
	}

	@Test
	void parryCancelsHitsAndAnswersAShotWithAShard() {
		play.select(9);
		// The skeleton's arrow of 4 is cancelled and answered with one shard, and its melee hit of
		// 4 is cancelled too.
		play.act("mob skeleton 0 0 10", "use", "shoot skeleton 4");
		assertEquals(20, play.game.player.method_6032());
		assertEquals(1, play.count("shard"));
		play.act("hurt skeleton 4");
		assertEquals(20, play.game.player.method_6032());
		assertEquals(80, play.cooldown());
		// Within 30 ticks the shard deals 6 (20 to 14) and the parry has ended, so the next hit of
		// 4 lands.
		play.act("tick 30");
		assertEquals(14, play.health("skeleton"));
		play.act("hurt skeleton 4");
		assertEquals(16, play.game.player.method_6032());
	}

	@Test
	void titanReplacesTheMovesForTwoMinutes() {
		play.select(10);
		assertEquals("[action bar] TITAN has awakened!\n", play.act("use"));
		assertTrue(play.act("tooltip").contains("Current Move: TITAN: SPAWN\n"));
		assertEquals(200, play.cooldown());
		// 2400 ticks is two minutes at 20 ticks a second.
		assertEquals("[action bar] TITAN fades...\n", play.act("tick 2400"));
		assertTrue(play.act("tooltip").contains("Current Move: TITAN\n"));
	}

	@Test
	void titanSpawnSendsFifteenBladesAtTheNearestTargets() {
		play.titan(0);
		// The zombie is 6 ahead and the pig 9 behind. Within 150 ticks the zombie dies and every
		// blade is gone.
		play.act("mob zombie 0 0 6", "mob pig 0 0 -9", "use");
		assertEquals(15, play.count("black_sword"));
		assertEquals(80, play.cooldown());
		play.act("tick 150");
		assertEquals(0, play.health("zombie"));
		assertEquals(0, play.count("black_sword"));
	}

	@Test
	void titanSpawnsStacksFiveBladesOnTheNearestTarget() {
		play.titan(1);
		play.act("mob zombie 0 0 6", "mob pig 0 0 -9", "use");
		List<Double> heights = play.entities("black_sword").stream().map(class_1297::method_23318).toList();
		assertEquals(5, heights.size());
		// The five blades stand 0.3 apart: 1.44, 1.74, 2.04, 2.34, 2.64. Only the nearer zombie
		// dies; the pig behind keeps 20.
		for (int i = 0; i < 5; i++) assertEquals(1.44 + 0.3 * i, heights.get(i), 1e-6);
		assertEquals(120, play.cooldown());
		play.act("tick 100");
		assertEquals(0, play.health("zombie"));
		assertEquals(20, play.health("pig"));
	}

	@Test
	void titanBeamOfDarknessDealsTwentyFiveToTheNearestTarget() {
		play.titan(2);
		// Of the mob 18 ahead and the one 30 behind, only the nearer one is struck and dies within
		// 10 ticks.
		play.act("mob far 0 0 18", "mob beyond 0 0 -30", "use");
		assertEquals(1, play.count("black_sword"));
		assertEquals(120, play.cooldown());
		play.act("tick 10");
		assertEquals(0, play.health("far"));
		assertEquals(20, play.health("beyond"));
	}

	@Test
	void titanHandsOfDarknessPushesAThreeByThreeBlockOfSwordsForward() {
		play.titan(3);
		play.act("mob zombie 0.6 1 8", "use");
		List<class_1297> swords = play.entities("black_sword");
		assertEquals(9, swords.size());
		// At 1.2 blocks a tick the nine swords cover 12 blocks in 10 ticks, past the zombie 8
		// ahead.
		for (class_1297 sword : swords) assertEquals(1.2, sword.method_18798().field_1350, 1e-9);
		assertEquals(140, play.cooldown());
		play.act("tick 10");
		assertEquals(0, play.health("zombie"));
	}
}
