/*
 * Pins down the limits the moves keep, such as reach and facing, exact tick boundaries, caps and
 * key guards, using the same Play driver as JobsTest with seed 11. Several checks read the stack's
 * custom data keys instead of what the player sees.
 */
package brinevio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The rules and edges that the jobs rest on. */
class RulesTest {
	private final Play play = new Play(11);

	@Test
	void titanModeCyclesItsOwnFourMovesAndAnotherHeldItemIgnoresTheKeys() {
		// From SPAWN, G wraps to Hands Of Darkness, the last titan move, while ActiveMove stays
		// 10. With the item put away the keys print nothing, and TitanActiveMove is still 0 when
		// it is held again.
		play.titan(0);
		assertEquals("[action bar] Move: TITAN: Hands Of Darkness (R=Next, G=Prev)\n", play.act("prev"));
		assertEquals("[action bar] Move: TITAN: SPAWN (R=Next, G=Prev)\n", play.act("next"));
		assertEquals(10, play.data().method_10550("ActiveMove").orElse(-1));
		assertEquals("", play.act("hold empty", "next", "prev", "next"));
		play.act("hold sword");
		assertEquals(0, play.data().method_10550("TitanActiveMove").orElse(-1));
	}

	@Test
	void blackSwordsIgnoreMobsBehindOrOutOfReachButStillCoolDown() {
		// One mob stands behind and one 11 blocks ahead, so neither gets a sword, yet the cooldown
		// is set.
		play.act("mob behind 0 0 -5", "mob far 0 0 11", "use");
		assertEquals(0, play.count("black_sword"));
		assertEquals(60, play.cooldown());
	}

	@Test
	void swoonTellsTheTicksLeftAndAHitInterruptsOnlyAnUnreadyCharge() {
		play.select(2);
		play.act("mob zombie 0 0 4", "use", "tick 40");
		// After 40 of the 100 charge ticks, 60 are left. A hit cancels that unready charge, but a
		// hit after a full charge does not stop the strike.
		assertEquals("[action bar] Charging... 60t\n", play.act("use"));
		assertEquals("[action bar] Swoon charge interrupted!\n", play.act("hurt zombie 1"));
		assertEquals("[action bar] ♠ Charging Swoon Attack... ♠\n", play.act("use"));
		play.act("tick 100", "hurt zombie 1");
		assertEquals("[action bar] ♠♠♠ SWOON! ♠♠♠\n", play.act("use"));
	}

	@Test
	void finalStarsKeepsItsOwnGateInWholeSecondsAndLeavesTheItemFree() {
		play.select(6);
		play.act("use", "tick 39");
		// 39 ticks after use the message shows 118 whole seconds, while the item's own cooldown
		// stays 0.
		assertEquals("[action bar] Final STARS cooldown: 118s\n", play.act("use"));
		assertEquals(0, play.cooldown());
	}

	@Test
	void parryHoldsThroughItsLastTickAndBlocksAMeleeHitWithoutAShard() {
		play.select(9);
		// The parry still blocks after 20 ticks and ends on the 21st, when a hit of 5 takes 20 to
		// 15.
		play.act("mob zombie 0 0 3", "use", "tick 20", "hurt zombie 5");
		assertEquals(20, play.game.player.method_6032());
		assertEquals(0, play.count("shard"));
		play.act("tick", "hurt zombie 5");
		assertEquals(15, play.game.player.method_6032());
	}

	@Test
	void roarStopsAtMaxHealth() {
		play.select(8);
		// Ten heals from 38 would reach 48, but health stops at the max of 40.
		play.game.player.method_6033(38);
		play.act("use", "tick 100");
		assertEquals(40, play.game.player.method_6032());
	}

	@Test
	void titanEndsAfterExactly2400TicksAndUsingItMeanwhileDoesNotExtendIt() {
		play.select(10);
		play.act("use");
		long end = play.data().method_10537("TitanEndAt").orElse(0L);
		// 200 plus 2199 is tick 2399 after use: the mode is still on, a second use left TitanEndAt
		// as it was, and the 2400th tick ends it.
		play.act("tick 200", "use", "tick 2199");
		assertEquals(end, play.data().method_10537("TitanEndAt").orElse(0L));
		assertTrue(play.data().method_10577("TitanMode").orElse(false));
		assertEquals("[action bar] TITAN fades...\n", play.act("tick"));
	}

	@Test
	void theBuffsRunOutOnceTheItemIsPutAway() {
		// The effects outlast the item by 38 ticks and are gone on the 39th.
		play.act("hold empty", "tick 38");
		assertEquals(3, play.game.player.getStatusEffects().size());
		play.act("tick");
		assertEquals(0, play.game.player.getStatusEffects().size());
	}

	@Test
	void damageWithoutALivingAttackerSendsNoBonusSword() {
		for (int i = 0; i < 10; i++) {
			play.game.player.method_64397(play.game.world, play.game.world.method_48963().method_48831(), 1);
		}
		assertEquals(10, play.game.player.method_6032());
		assertEquals(0, play.count("black_sword"));
	}
}
