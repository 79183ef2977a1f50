/*
 * Runs a glowing melee item whose right-click performs one of eleven selectable moves, or one of
 * four other moves while a timed TITAN state is set. Each multi-step move starts by writing a
 * small set of keyed counters and absolute tick timestamps into the stack's stored tag compound.
 * The public static serverTickHeld reads those keys on each call, fires the next projectile, heal
 * or state change once the world time reaches the stored tick, and deletes the keys when the count
 * runs out. The tooltip and method_7836 read the same compound, so keys such as ActiveMove,
 * TitanMode, ChargeStart and StarStormEnd are the state shared between starting a move, ticking it
 * and showing it. Every state write and spawn happens only when the world's field_9236 flag is
 * false.
 */
package brinevio.item;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import net.minecraft.class_9886;

import brinevio.entity.BlackSwordEntity;
import brinevio.entity.StarEntity;

/**
 * Moves are chosen by the integer ActiveMove key in the stack's compound, numbered 0 to 10 in the
 * same order in getMoveNameStatic and in the switch in method_7836, so these two must be kept in
 * step when a move is added or reordered.
 */
public class RoaringKnightStarstormItem extends class_1792 {
    /**
     * Passed with ATTACK_SPEED and class_9886.field_52590 into settings.method_66333, so the melee
     * stats are fixed at construction and are not read anywhere else in this class.
     */
    private static final float EXTRA_DAMAGE = 10.0f;
    private static final float ATTACK_SPEED = -2.4f;

    public RoaringKnightStarstormItem(class_1792.class_1793 settings) {
        super(settings.method_66333(class_9886.field_52590, EXTRA_DAMAGE, ATTACK_SPEED));
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        return true; // Always glowing
    }

    @Override
    public class_1799 method_7854() {
        return new class_1799(this);
    }

    /**
     * Builds the tooltip top to bottom: header, controls, the current move from getMoveName, the
     * fixed move list, then live status lines. The status block reads the same compound keys that
     * the move code writes. While Swoon is ready, both the charging line and the ready line
     * appear, because ChargeStart stays set until the attack is released.
     */
    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
        // Header
        textConsumer.accept(class_2561.method_43470("Legendary Weapon Wielded by the ROARING KNIGHT").method_27695(class_124.field_1064, class_124.field_1056));
        textConsumer.accept(class_2561.method_43470(""));
        
        // Controls
        textConsumer.accept(class_2561.method_43470("Controls: R=Next Move, G=Previous Move").method_27692(class_124.field_1080));
        
        // Current move indicator
        textConsumer.accept(class_2561.method_43470("Current Move: ").method_27692(class_124.field_1065)
            .method_10852(class_2561.method_43470(getMoveName(stack)).method_27692(class_124.field_1075)));
        textConsumer.accept(class_2561.method_43470(""));
        
        // Move list
        textConsumer.accept(class_2561.method_43470("Black Swords: Summon a dark blade to strike a foe").method_27692(class_124.field_1063));
        textConsumer.accept(class_2561.method_43470("Star Storm: Stars drift forward, then explode to homing shards").method_27692(class_124.field_1063));
        textConsumer.accept(class_2561.method_43470("Swoon: Shift+Click to charge for 5s, then unleash 999 dmg").method_27692(class_124.field_1063));
        textConsumer.accept(class_2561.method_43470("Sanguine Slash: 1→5 rapid slashes, then arrow-like follow-ups").method_27692(class_124.field_1063));
        textConsumer.accept(class_2561.method_43470("Board Rend: One forward rend; shards erupt left and right").method_27692(class_124.field_1063));
        textConsumer.accept(class_2561.method_43470("Knife Hallway: Shotgun-like bursts of knives").method_27692(class_124.field_1063));
        textConsumer.accept(class_2561.method_43470("Final STARS: A ring converges to you, then bursts out and explodes").method_27692(class_124.field_1063));
        textConsumer.accept(class_2561.method_43470("Circling Knifes: Swords orbit the target; some lunge one-by-one").method_27692(class_124.field_1063));
        textConsumer.accept(class_2561.method_43470("ROAR: Heal 10 HP over ~5 seconds").method_27692(class_124.field_1063));
        textConsumer.accept(class_2561.method_43470("Parry: Hold for 1s to reflect incoming attacks").method_27692(class_124.field_1063));
        
        // Active status indicators
        if (type.method_8035()) {
            // Status lines appear only when type.method_8035() is true. StarStormStart exists only
            // between startStarStorm and the serverTickHeld call that passes StarStormEnd, so the
            // star line follows the live storm.
            class_2487 nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
            
            if (nbt.method_10545("StarStormStart")) {
                textConsumer.accept(class_2561.method_43470("★ Star Storm Active").method_27692(class_124.field_1075));
            }
            if (nbt.method_10545("ChargeStart")) {
                textConsumer.accept(class_2561.method_43470("♠ Charging Swoon...").method_27692(class_124.field_1054));
            }
            // A missing ChargeReady key and an explicit false both read as false here, so either
            // hides the ready line.
            boolean chargeReady = nbt.method_10577("ChargeReady").orElse(false);
            if (chargeReady) {
                textConsumer.accept(class_2561.method_43470("♠ SWOON READY!").method_27695(class_124.field_1061, class_124.field_1067));
            }
        }
    }

    /**
     * Right-click entry point. On the client it returns field_5812 at once, so every effect,
     * cooldown and compound write below runs only in the server call. Each case sets its own
     * cooldown through method_7357().method_62835 after the move runs. Swoon sets none here
     * because handleSwoonUse applies one only when the attack is released, and Final STARS keeps
     * its own timestamp instead.
     */
    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // All state this method checks is read from the stack in the used hand. Sanguine Slash,
        // Board Rend and Knife Hallway store their burst keys on player.method_6047() instead.
        class_1799 stack = user.method_5998(hand);
        
        if (world.field_9236) return class_1269.field_5812;
        
        // Read once here. Only the Final STARS case writes this compound back; the helpers for the
        // other moves read and store the stack's data themselves.
        class_2487 nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
        // Titan active mode replaces current move
        if (nbt.method_10577("TitanMode").orElse(false)) {
            // Titan moves are numbered 0 to 3, separately from the normal moves. Any other value
            // falls back to titanSpawn with the 80-tick cooldown, the same as 0.
            int tMove = nbt.method_10550("TitanActiveMove").orElse(0);
            switch (tMove) {
                case 0 -> { titanSpawn(world, user); user.method_7357().method_62835(stack, 80); }
                case 1 -> { titanSpawns(world, user); user.method_7357().method_62835(stack, 120); }
                case 2 -> { titanBeamOfDarkness(world, user); user.method_7357().method_62835(stack, 120); }
                case 3 -> { titanHandsOfDarkness(world, user); user.method_7357().method_62835(stack, 140); }
                default -> { titanSpawn(world, user); user.method_7357().method_62835(stack, 80); }
            }
            return class_1269.field_5812;
        }
        // The Titan branch has already returned above, so getActiveMove here yields the plain
        // ActiveMove value, or 0 when it is unset, and never its 100-offset Titan range.
        int move = getActiveMove(stack);
        
        switch (move) {
            case 0: // Black Swords
                summonBlackSwords(world, user);
                user.method_7357().method_62835(stack, 60);
                break;
            case 1: // Star Storm
                startStarStorm(world, user, stack);
                user.method_7357().method_62835(stack, 160);
                break;
            case 2: // Swoon
                handleSwoonUse(world, user, stack);
                break;
            case 3: // Sanguine Slash
                startSanguineSlash(world, user, stack);
                user.method_7357().method_62835(stack, 200);
                break;
            case 4: // Board Rend
                performBoardRend(world, user);
                user.method_7357().method_62835(stack, 120);
                break;
            case 5: // Knife Hallway
                performKnifeHallway(world, user);
                user.method_7357().method_62835(stack, 160);
                break;
            case 6: // Final STARS
                // Final STARS is gated by the absolute tick in FinalStarsAvailableAt, not by the
                // item cooldown. The wait therefore blocks only this move while the others stay
                // usable. An unset key reads as 0, which any world time passes.
                long now = world.method_8510();
                long availableAt = nbt.method_10537("FinalStarsAvailableAt").orElse(0L);
                if (now < availableAt) {
                    long wait = availableAt - now;
                    // Shown in whole seconds by integer division by 20: a wait of 2400 ticks reads
                    // 120s, and any wait under 20 ticks reads 0s.
                    user.method_7353(class_2561.method_43470("Final STARS cooldown: " + (wait / 20) + "s"), true);
                    return class_1269.field_5812;
                }
                performFinalStars(world, user);
                // The next line stores the compound read at the top of method_7836 back on the
                // stack, which is how the new availability tick is kept.
                nbt.method_10544("FinalStarsAvailableAt", now + 2400); // 2 minutes
                stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
                break;
            case 7: // Circling Knifes
                performCirclingKnifes(world, user);
                user.method_7357().method_62835(stack, 160);
                break;
            case 8: // ROAR
                performRoar(world, user, stack);
                user.method_7357().method_62835(stack, 200);
                break;
            case 9: // Parry
                startParry(world, user, stack);
                user.method_7357().method_62835(stack, 80);
                break;
            case 10: // TITAN transform
                performTitanTransform(world, user, stack);
                user.method_7357().method_62835(stack, 200);
                break;
            // Any ActiveMove outside 0 to 10 runs Black Swords and applies no cooldown.
            default:
                summonBlackSwords(world, user);
                break;
        }
        
        return class_1269.field_5812;
    }

    /**
     * Picks the closest candidate in a 20x10x20 box around the player and rings it with swords. A
     * candidate is alive, is not the player, fails method_5722(player), and lies in front of the
     * look direction. With no candidate in front, nothing spawns and no sound plays.
     */
    private void summonBlackSwords(class_1937 world, class_1657 player) {
        if (world.field_9236) return;
        
        class_243 playerPos = player.method_19538();
        class_243 lookVec = player.method_5828(1.0f);
        
        // Find nearest entity in FOV
        class_238 searchBox = new class_238(playerPos.method_1031(-10, -5, -10), playerPos.method_1031(10, 5, 10));
        List<class_1309> entities = world.method_8390(class_1309.class, searchBox, 
            e -> e != player && e.method_5805() && !e.method_5722(player));
        
        if (!entities.isEmpty()) {
            class_1309 target = null;
            double closest = Double.MAX_VALUE;
            
            for (class_1309 entity : entities) {
                class_243 toEntity = entity.method_19538().method_1020(playerPos).method_1029();
                double dot = toEntity.method_1026(lookVec);
                
                // When lookVec has length one, the dot of the unit direction to the entity with
                // lookVec is the cosine of the angle between them. A dot above 0.5 means within 60
                // degrees of where the player looks, so entities beside or behind are skipped even
                // if they are nearest.
                if (dot > 0.5) { // In FOV
                    // Ranked by player.method_5858. Only a strictly smaller value replaces the
                    // current pick, so on a tie the entity found first is kept.
                    double dist = player.method_5858(entity);
                    if (dist < closest) {
                        closest = dist;
                        target = entity;
                    }
                }
            }
            
            if (target != null) {
                spawnSwordsAroundTarget(world, player, target);
                world.method_60511(null, player.method_23317(), player.method_23318(), player.method_23321(), 
                    class_3417.field_15001, class_3419.field_15248, 1f, 0.8f);
            }
        }
    }

    /**
     * Places five swords evenly on a circle of radius 3 around the target, 2 blocks above its
     * mid-height. The angle step is 2π/5, that is 72 degrees: sword 0 sits 3 along X, and sword 1
     * at about 0.93 on X and 2.85 on Z. Each sword gets the target and zero velocity. The delays
     * are 10, 20, 30, 40 and 50 ticks, so the strikes land in sequence.
     */
    private void spawnSwordsAroundTarget(class_1937 world, class_1657 player, class_1309 target) {
        if (world.field_9236) return;
        class_243 targetPos = target.method_19538().method_1031(0, target.method_17682() / 2.0f, 0);
        int swordCount = 5;
        double radius = 3.0;
        for (int i = 0; i < swordCount; i++) {
            double angle = (2 * Math.PI * i) / swordCount;
            double offX = Math.cos(angle) * radius;
            double offZ = Math.sin(angle) * radius;
            class_243 swordPos = targetPos.method_1031(offX, 2, offZ);
            // Each sword strikes the target after a staggered delay
            BlackSwordEntity sword = new BlackSwordEntity(world, player, target).setAttackDelay(10 + i * 10);
            sword.method_33574(swordPos);
            sword.method_18800(0, 0, 0);
            world.method_8649(sword);
        }
    }

    /**
     * Records only timing keys and feedback; the stars themselves come later from serverTickHeld.
     * The duration is 60 to 99 ticks, and a group is due every 8 ticks starting at the current
     * tick. A 60-tick storm gives groups at +0, +8 … +56, that is 8 groups and 32 stars. A 99-tick
     * storm gives 13 groups and 52 stars, if serverTickHeld runs every tick.
     */
    private void startStarStorm(class_1937 world, class_1657 player, class_1799 stack) {
        if (world.field_9236) return;
        
        class_2487 nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
        long now = world.method_8510();
        int duration = 60 + world.field_9229.method_43048(40); // 60 to 99 ticks
        
        nbt.method_10544("StarStormStart", now);
        nbt.method_10569("StarStormDuration", duration);
        nbt.method_10544("StarStormEnd", now + duration);
        // Schedule staggered spawns over the duration
        nbt.method_10544("StarStormNextGroup", now);
        nbt.method_10569("StarStormGroupInterval", 8);
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
        
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), 
            class_3417.field_15193, class_3419.field_15248, 1f, 1.2f);
        
        player.method_7353(class_2561.method_43470("★ Star Storm Activated! ★"), true);
    }

    /**
     * Reads the stack's compound again and stores it with ChargeReadyAt added, so the caller's own
     * changes must already be stored on the stack before this runs.
     */
    private static void scheduleChargeCheck(class_1937 world, class_1657 player, class_1799 stack, int ticks) {
        class_2487 nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
        nbt.method_10544("ChargeReadyAt", world.method_8510() + ticks);
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
    }

    /**
     * Advances every timed move by at most one step per call, in a fixed order: Swoon readiness,
     * Board Rend shots, Star Storm groups, Knife Hallway bursts, Sanguine Slash shots and Roar
     * heals. Each block runs only while its counter key exists, compares the world time with a
     * stored next-due tick, and stores the compound after changing it. Timings are absolute ticks
     * compared with >=, so a skipped call delays the next step rather than dropping it.
     */
    public static void serverTickHeld(class_1657 player, class_1799 stack) {
        class_1937 world = player.method_37908();
        if (world.field_9236) return;
        class_2487 nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
        if (nbt.method_10545("ChargeStart")) {
            // A missing ChargeReadyAt reads as 0, which every world time reaches, so a charge
            // without it turns ready on the first call. The !isReady test makes the message and
            // sound fire once per charge.
            long readyAt = nbt.method_10537("ChargeReadyAt").orElse(0L);
            boolean isReady = nbt.method_10577("ChargeReady").orElse(false);
            if (!isReady && world.method_8510() >= readyAt) {
                nbt.method_10556("ChargeReady", true);
                stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
                player.method_7353(class_2561.method_43470("♠ SWOON READY! ♠"), true);
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_17265, class_3419.field_15248, 1f, 0.5f);
            }
        }
        // Board Rend volley tick
        if (nbt.method_10545("BoardRendShotsRemaining")) {
            long now = world.method_8510();
            long next = nbt.method_10537("BoardRendNext").orElse(now);
            int remaining = nbt.method_10550("BoardRendShotsRemaining").orElse(0);
            int gap = nbt.method_10550("BoardRendGap").orElse(8);
            // The count is read before it is decremented, so after the last shot (1 becomes 0) the
            // keys are removed on the following call, when remaining reads 0. With 5 shots and a
            // gap of 8, shots leave at +0, +8, +16, +24 and +32 ticks from the start.
            if (remaining > 0 && now >= next) {
                if (world instanceof class_3218 sw) {
                    class_243 dir = player.method_5828(1.0f);
                    // The launch point is 60% of the player's height up and 1.2 blocks along the
                    // look direction.
                    class_243 origin = player.method_19538().method_1031(0, player.method_17682() * 0.6, 0).method_1019(dir.method_1021(1.2));
                    // Forward-flying black sword that explodes on impact or after 20 ticks
                    BlackSwordEntity sword = new BlackSwordEntity(sw, player, null) {
                        private int ticks = 0;
                        // Rolled once per sword when it is built and handed to explodeSword,
                        // which does not read it: every sword bursts in the same ring.
                        private final boolean radial = sw.field_9229.method_43057() < 0.3f;
                        // dir and origin are captured when the sword is built, so all of its
                        // bursts keep the launch aim even if the player turns later.
                        private final class_243 shotDir = dir;
                        private final class_243 shotPos = origin;
                        @Override
                        public void method_5773() {
                            super.method_5773();
                            if (!this.method_37908().field_9236) {
                                ticks++;
                                // Explodes on its 20th server tick, the one on which the base
                                // sword discards itself, if nothing was hit first. The
                                // timed burst is centred on the launch point, while the hit
                                // handlers use the sword's current position.
                                if (ticks >= 20) {
                                    BoardRendHelpers.explodeSword(sw, player, shotPos, shotDir, radial);
                                    this.method_31472();
                                }
                            }
                        }
                        // On hitting an entity, the burst is centred on the sword's current
                        // position and the sword is discarded in the same step.
                        @Override
                        protected void method_7454(class_3966 hit) {
                            if (!this.method_37908().field_9236) {
                                BoardRendHelpers.explodeSword(sw, player, this.method_19538(), shotDir, radial);
                                this.method_31472();
                            }
                        }
                        // The same burst on hitting a block. Like the entity branch, it runs only
                        // when the sword's world has field_9236 unset.
                        protected void method_24920(class_3965 hit) {
                            if (!this.method_37908().field_9236) {
                                BoardRendHelpers.explodeSword(sw, player, this.method_19538(), shotDir, radial);
                                this.method_31472();
                            }
                        }
                    };
                    sword.method_33574(origin);
                    // The only motion given is speed 1.8 along the look direction. The anonymous
                    // class adds no steering of its own.
                    sword.method_18799(dir.method_1021(1.8));
                    sw.method_8649(sword);
                }
                nbt.method_10569("BoardRendShotsRemaining", remaining - 1);
                nbt.method_10544("BoardRendNext", now + gap);
                stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
            }
            // Removing all three keys ends the volley. The has-key check then skips this block
            // until performBoardRend sets the keys again.
            if (remaining <= 0) {
                nbt.method_10551("BoardRendShotsRemaining");
                nbt.method_10551("BoardRendNext");
                nbt.method_10551("BoardRendGap");
                stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
            }
        }
        // Staggered Star Storm volley tick: dispense stars in small groups until end time
        if (nbt.method_10545("StarStormEnd")) {
            long now = world.method_8510();
            long end = nbt.method_10537("StarStormEnd").orElse(now);
            long nextGroup = nbt.method_10537("StarStormNextGroup").orElse(now);
            int interval = nbt.method_10550("StarStormGroupInterval").orElse(8);
            // The end is checked before the group timer, so no group fires on or after the end
            // tick. Clearing the five keys also removes StarStormStart, which drops the tooltip's
            // Star Storm line.
            if (now >= end) {
                nbt.method_10551("StarStormStart");
                nbt.method_10551("StarStormDuration");
                nbt.method_10551("StarStormEnd");
                nbt.method_10551("StarStormNextGroup");
                nbt.method_10551("StarStormGroupInterval");
                stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
            } else if (now >= nextGroup) {
                if (world instanceof class_3218 sw) {
                    spawnStarVolleyForward(sw, player);
                }
                // The next group is scheduled from the current tick, not from the previous due
                // tick, so a late call pushes every later group back by the same amount.
                nbt.method_10544("StarStormNextGroup", now + interval);
                stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
            }
        }
        // Knife Hallway bursts: fire a spread of knives every few ticks
        if (nbt.method_10545("KnifeHallwayBursts")) {
            long now = world.method_8510();
            long next = nbt.method_10537("KnifeHallwayNext").orElse(now);
            int bursts = nbt.method_10550("KnifeHallwayBursts").orElse(0);
            int gap = nbt.method_10550("KnifeHallwayGap").orElse(6);
            if (bursts > 0 && now >= next) {
                if (world instanceof class_3218 sw) {
                    class_243 forward = player.method_5828(1.0f);
                    class_243 center = player.method_19538().method_1031(0, player.method_17682() * 0.6, 0);
                    int knives = 6; // appears shotgun-like
                    for (int i = 0; i < knives; i++) {
                        // Each knife turns the forward vector about the vertical axis by
                        // (method_43058() - 0.5) * 0.45 radians, about ±0.225 (roughly 13 degrees)
                        // for a value in [0, 1). X and Z go through a 2D rotation, Y is kept, and
                        // the result is renormalised. Twelve bursts of six give 72 knives, one
                        // burst every 6 ticks.
                        double spread = (player.method_59922().method_43058() - 0.5) * 0.45;
                        class_243 dir = new class_243(
                            forward.field_1352 * Math.cos(spread) - forward.field_1350 * Math.sin(spread),
                            forward.field_1351,
                            forward.field_1352 * Math.sin(spread) + forward.field_1350 * Math.cos(spread)
                        ).method_1029();
                        BlackSwordEntity knife = new BlackSwordEntity(sw, player, null);
                        // Every knife in a burst starts from the same point, 0.8 blocks ahead at
                        // 60% height, and moves at 1.8. Only the direction differs between them.
                        knife.method_33574(center.method_1019(forward.method_1021(0.8)));
                        knife.method_18799(dir.method_1021(1.8));
                        sw.method_8649(knife);
                    }
                }
                nbt.method_10569("KnifeHallwayBursts", bursts - 1);
                nbt.method_10544("KnifeHallwayNext", now + gap);
                stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
            }
            if (bursts <= 0) {
                nbt.method_10551("KnifeHallwayBursts");
                nbt.method_10551("KnifeHallwayNext");
                nbt.method_10551("KnifeHallwayGap");
                stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
            }
        }
        // Sanguine Slash burst
        if (nbt.method_10545("SanguineSlashCount")) {
            long now = world.method_8510();
            long next = nbt.method_10537("SanguineSlashNext").orElse(now);
            int remaining = nbt.method_10550("SanguineSlashCount").orElse(0);
            int gap = nbt.method_10550("SanguineSlashGap").orElse(6);
            if (remaining > 0 && now >= next) {
                if (world instanceof class_3218 sw) {
                    class_243 dir = player.method_5828(1.0f);
                    class_243 origin = player.method_19538().method_1031(0, player.method_17682() * 0.6, 0).method_1019(dir.method_1021(1.1));
                    BlackSwordEntity slash = new BlackSwordEntity(sw, player, null);
                    slash.method_33574(origin);
                    // Speed rises as the count falls. With 25 left, the first shot moves at 1.6 +
                    // (12 − 25) × 0.1 = 0.3; with 12 left it is 1.6; the last shot, with 1 left,
                    // moves at 2.7.
                    double speed = 1.6 + ((12 - remaining) * 0.1); // slightly accelerate each shot
                    slash.method_18799(dir.method_1021(speed));
                    sw.method_8649(slash);
                }
                nbt.method_10569("SanguineSlashCount", remaining - 1);
                // gradually tighten the gap (start 6 → as low as 1)
                int newGap = Math.max(1, gap - 1);
                nbt.method_10569("SanguineSlashGap", newGap);
                // From a starting gap of 6, the waits after successive shots are 5, 4, 3 and 2
                // ticks, then 1 tick for the rest, so 25 shots span 34 ticks after the first.
                nbt.method_10544("SanguineSlashNext", now + newGap);
                stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
            }
            if (remaining <= 0) {
                nbt.method_10551("SanguineSlashCount");
                nbt.method_10551("SanguineSlashNext");
                nbt.method_10551("SanguineSlashGap");
                stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
            }
        }
        // Roar heal tick: 1 HP every 10 ticks (0.5s), up to 10 times
        if (nbt.method_10545("RoarHealsRemaining")) {
            long now = world.method_8510();
            long next = nbt.method_10537("RoarNextHeal").orElse(now);
            int remaining = nbt.method_10550("RoarHealsRemaining").orElse(0);
            if (remaining > 0 && now >= next) {
                // Capped at method_6063: from 19.5 with a cap of 20, the heal gives 20. Heals that
                // land at the cap still count down.
                float newHp = Math.min(player.method_6063(), player.method_6032() + 1.0f);
                player.method_6033(newHp);
                if (world instanceof class_3218 sw) {
                    sw.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14627, class_3419.field_15248, 0.3f, 1.6f);
                }
                nbt.method_10569("RoarHealsRemaining", remaining - 1);
                // Each heal schedules the next 10 ticks later. performRoar sets the first heal to
                // the start tick, so the ten heals land at +0 through +90 ticks.
                nbt.method_10544("RoarNextHeal", now + 10);
                stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
            }
            if (remaining <= 0) {
                nbt.method_10551("RoarHealsRemaining");
                nbt.method_10551("RoarNextHeal");
                stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
            }
        }
    }

    /**
     * A missing TitanMode flag counts as false.
     */
    private static boolean isTitanMode(class_1799 stack) {
        class_2487 nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
        return nbt.method_10577("TitanMode").orElse(false);
    }

    /**
     * Returns 100 plus TitanActiveMove while TitanMode is set, so Titan moves stay apart from the
     * normal range 0 to 10. Otherwise it returns the stored ActiveMove, or 0 when that is unset.
     */
    private static int getActiveMove(class_1799 stack) {
        class_2487 nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
        if (nbt.method_10577("TitanMode").orElse(false)) {
            // Titan sub-moves are offset into a separate range
            return 100 + nbt.method_10550("TitanActiveMove").orElse(0);
        }
        return nbt.method_10550("ActiveMove").orElse(0);
    }

    /**
     * Used by the tooltip. An unknown Titan move is shown as SPAWN, matching method_7836's
     * fallback to titanSpawn.
     */
    private static String getMoveName(class_1799 stack) {
        class_2487 nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
        if (nbt.method_10577("TitanMode").orElse(false)) {
            int tMove = nbt.method_10550("TitanActiveMove").orElse(0);
            return "TITAN: " + switch (tMove) {
                case 0 -> "SPAWN";
                case 1 -> "TITAN SPAWNS";
                case 2 -> "Beam Of Darkness";
                case 3 -> "Hands Of Darkness";
                default -> "SPAWN";
            };
        }
        int move = nbt.method_10550("ActiveMove").orElse(0);
        return getMoveNameStatic(move);
    }

    /**
     * Values outside 0 to 10 read as Black Swords, the same fallback that the switch in
     * method_7836 uses.
     */
    public static String getMoveNameStatic(int move) {
        return switch (move) {
            case 0 -> "Black Swords";
            case 1 -> "Star Storm";
            case 2 -> "Swoon Attack";
            case 3 -> "Sanguine Slash";
            case 4 -> "Board Rend";
            case 5 -> "Knife Hallway";
            case 6 -> "Final STARS";
            case 7 -> "Circling Knifes";
            case 8 -> "ROAR";
            case 9 -> "Parry";
            case 10 -> "TITAN";
            default -> "Black Swords";
        };
    }

    /**
     * A three-state charge cycle kept in the compound. No ChargeStart means idle; ChargeStart
     * without ChargeReady true means charging; ChargeReady true means the next use fires. Going
     * from idle to charging stamps ChargeStart and asks scheduleChargeCheck for readiness at +100
     * ticks, and serverTickHeld later sets ChargeReady. The next use attacks, clears all three
     * keys and applies a 200-tick cooldown. A use while charging only reports the ticks left.
     */
    private static void handleSwoonUse(class_1937 world, class_1657 player, class_1799 stack) {
        class_2487 nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
        boolean isReady = nbt.method_10577("ChargeReady").orElse(false);
        boolean isCharging = nbt.method_10545("ChargeStart");
        
        if (isReady) {
            // Unleash attack!
            performSwoonAttack(world, player);
            nbt.method_10551("ChargeReady");
            nbt.method_10551("ChargeStart");
            nbt.method_10551("ChargeReadyAt");
            stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
            player.method_7357().method_62835(stack, 200);
        } else if (!isCharging) {
            // Start charging
            nbt.method_10544("ChargeStart", world.method_8510());
            nbt.method_10556("ChargeReady", false);
            stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
            
            player.method_7353(class_2561.method_43470("♠ Charging Swoon Attack... ♠"), true);
            world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), 
                class_3417.field_14908, class_3419.field_15248, 1f, 0.7f);
            scheduleChargeCheck(world, player, stack, 100);
        } else {
            // Still charging
            long readyAt = nbt.method_10537("ChargeReadyAt").orElse(world.method_8510());
            // Clamped at 0, so a charge past its ready tick that serverTickHeld has not yet marked
            // ready shows 0t rather than a negative count.
            long remaining = Math.max(0, readyAt - world.method_8510());
            player.method_7353(class_2561.method_43470("Charging... " + remaining + "t"), true);
        }
    }

    /**
     * The search box runs from the player's position to 5 blocks along the look vector and is then
     * passed through method_1009(2, 2, 2). Unlike the other target searches in this class, its
     * filter does not exclude entities for which method_5722(player) holds.
     */
    private static void performSwoonAttack(class_1937 world, class_1657 player) {
        class_243 playerPos = player.method_19538();
        class_243 lookVec = player.method_5828(1.0f);
        
        // Find target directly forward
        class_238 searchBox = new class_238(playerPos, playerPos.method_1019(lookVec.method_1021(5))).method_1009(2, 2, 2);
        List<class_1309> entities = world.method_8390(class_1309.class, searchBox, 
            e -> e != player && e.method_5805());
        
        if (!entities.isEmpty() && world instanceof class_3218 serverWorld) {
            // Takes the first entity in the list from method_8390, not the nearest. If the list is
            // empty or the world is not a class_3218, nothing happens, yet handleSwoonUse still
            // clears the charge and applies the cooldown.
            class_1309 target = entities.get(0);
            
            // Instant 999 damage
            target.method_64397(serverWorld, serverWorld.method_48963().method_48802(player), 999.0f);
            
            // Sound and message
            world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), 
                class_3417.field_15016, class_3419.field_15248, 2f, 0.5f);
            
            player.method_7353(class_2561.method_43470("♠♠♠ SWOON! ♠♠♠"), true);
            
            // Knockback
            class_243 knockback = lookVec.method_1021(3);
            // The push is three times the look vector on X and Z with a fixed 0.5 upward, so
            // looking straight down gives almost no horizontal push.
            target.method_5762(knockback.field_1352, 0.5, knockback.field_1350);
            target.field_6037 = true;
        }
    }

    /**
     * Fires one blade at once, from 90% of the player's height at speed 1.7, then arms the burst
     * that serverTickHeld plays out. The burst keys go on player.method_6047(), not on the stack
     * passed in. The first follow-up is due 6 ticks later.
     */
    private void startSanguineSlash(class_1937 world, class_1657 player, class_1799 stack) {
        if (world.field_9236) return;
        // Launch one blade, then queue the follow-up burst
        if (world instanceof class_3218 sw) {
            class_243 dir = player.method_5828(1.0f);
            class_243 origin = player.method_19538().method_1031(0, player.method_17682() * 0.9, 0);
            BlackSwordEntity arrow = new BlackSwordEntity(sw, player, null);
            arrow.method_33574(origin.method_1019(dir.method_1021(0.6)));
            arrow.method_18799(dir.method_1021(1.7));
            sw.method_8649(arrow);

            // store burst state: 25 swords with a shrinking gap
            class_1799 s = player.method_6047();
            class_2487 nbt = s.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
            nbt.method_10569("SanguineSlashCount", 25);
            nbt.method_10544("SanguineSlashNext", world.method_8510() + 6);
            nbt.method_10569("SanguineSlashGap", 6);
            s.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
            
            sw.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), 
                class_3417.field_14706, class_3419.field_15248, 1f, 0.6f);
        }
    }

    /**
     * Starts a five-shot volley rather than firing directly. BoardRendNext is the current tick, so
     * the first shot leaves on the next serverTickHeld call and the rest follow 8 ticks apart. It
     * also calls player.method_23667 for class_1268.field_5808 and stores the keys on
     * player.method_6047().
     */
    private void performBoardRend(class_1937 world, class_1657 player) {
        if (world.field_9236) return;
        
        if (world instanceof class_3218 sw) {
            player.method_23667(class_1268.field_5808, true);

            // Stagger a volley of 5 rend projectiles
            class_1799 stack = player.method_6047();
            class_2487 nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
            nbt.method_10569("BoardRendShotsRemaining", 5);
            nbt.method_10544("BoardRendNext", world.method_8510());
            nbt.method_10569("BoardRendGap", 8);
            stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));

            sw.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), 
                class_3417.field_14588, class_3419.field_15248, 0.8f, 0.9f);
        }
    }

    /**
     * Arms the bursts on player.method_6047(), 6 ticks apart, with the first due at once.
     * serverTickHeld fires six knives per burst and removes the keys on the call after the count
     * reaches 0.
     */
    private void performKnifeHallway(class_1937 world, class_1657 player) {
        if (world.field_9236) return;
        if (world instanceof class_3218 sw) {
            class_1799 s = player.method_6047();
            class_2487 nbt = s.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
            // 12 short bursts
            nbt.method_10569("KnifeHallwayBursts", 12);
            nbt.method_10544("KnifeHallwayNext", world.method_8510());
            nbt.method_10569("KnifeHallwayGap", 6);
            s.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
            sw.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14706, class_3419.field_15248, 0.8f, 1.2f);
        }
    }

    /**
     * Spawns one group of four stars from a point 1 block ahead at 70% of the player's height.
     * Star i is offset by (i − 1.5) × 8 degrees, so the four fan out at −12, −4, 4 and 12 degrees
     * through forward.method_1024, all drifting at 0.45.
     */
    private static void spawnStarVolleyForward(class_3218 world, class_1657 player) {
        class_243 forward = player.method_5828(1.0f);
        class_243 spawn = player.method_19538().method_1031(0, player.method_17682() * 0.7, 0).method_1019(forward.method_1021(1.0));
        int starCount = 4;
        for (int i = 0; i < starCount; i++) {
            double yawOffset = (i - (starCount - 1) / 2.0) * 8.0 * 0.01745329238474369; // degrees to radians
            class_243 dir = forward.method_1024((float) yawOffset);
            double speed = 0.45; // forward drift
            StarEntity star = new StarEntity(world, player);
            star.method_33574(spawn);
            star.method_18799(dir.method_1021(speed));
            world.method_8649(star);
        }
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14702, class_3419.field_15248, 0.3f, 1.4f);
    }

    /**
     * Places 40 stars 9 degrees apart on a ring at 80% of the player's height, all at one shared
     * random radius. Each star gets setFinalStarsMode with the same centre and an inward velocity
     * of 0.4. At radius 10, star 0 starts 10 blocks along +X and moves along −X.
     */
    private void performFinalStars(class_1937 world, class_1657 player) {
        if (world.field_9236) return;
        if (world instanceof class_3218 sw) {
            class_243 center = player.method_19538().method_1031(0, player.method_17682() * 0.8, 0);
            int count = 40;
            double radius = 10.0 + sw.field_9229.method_43058() * 7.0; // radius 10..17
            for (int i = 0; i < count; i++) {
                double ang = (2 * Math.PI * i) / count;
                class_243 spawn = center.method_1031(Math.cos(ang) * radius, 0, Math.sin(ang) * radius);
                StarEntity star = new StarEntity(sw, player);
                star.method_33574(spawn);
                star.setFinalStarsMode(true, center);
                class_243 inward = center.method_1020(spawn).method_1029();
                star.method_18799(inward.method_1021(0.4));
                sw.method_8649(star);
            }
            world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14702, class_3419.field_15248, 1.2f, 0.6f);
        }
    }

    /**
     * Centres the formation on the nearest candidate in a 24x12x24 box (alive, not the player,
     * failing method_5722(player)), or 6 blocks ahead of the player when there is none. Ten
     * passive orbiters at radius 4 and six at radius 2.2 are placed either way, all 0.5 above the
     * centre with a life of 160. The six lunging attackers spawn only with a target, delayed 20 to
     * 70 ticks in 10-tick steps.
     */
    private void performCirclingKnifes(class_1937 world, class_1657 player) {
        if (world.field_9236) return;
        if (world instanceof class_3218 sw) {
            class_243 pos = player.method_19538();
            class_243 look = player.method_5828(1.0f);
            // Locate nearest valid target nearby
            class_238 box = new class_238(pos.method_1031(-12, -6, -12), pos.method_1031(12, 6, 12));
            class_1309 target = world.method_8390(class_1309.class, box, e -> e != player && e.method_5805() && !e.method_5722(player))
                .stream().min((a, b) -> Double.compare(player.method_5858(a), player.method_5858(b))).orElse(null);
            class_243 center;
            if (target != null) {
                center = target.method_19538().method_1031(0, target.method_17682() * 0.5, 0);
            } else {
                center = pos.method_1019(look.method_1021(6.0)).method_1031(0, player.method_17682() * 0.5, 0);
            }
            int outer = 10;
            int inner = 6;
            double rOuter = 4.0;
            double rInner = 2.2;
            int life = 160;
            // Outer ring passives
            for (int i = 0; i < outer; i++) {
                double ang = (2 * Math.PI * i) / outer;
                class_243 spawn = center.method_1031(Math.cos(ang) * rOuter, 0.5, Math.sin(ang) * rOuter);
                BlackSwordEntity orbit = new BlackSwordEntity(sw, player, null).makePassiveOrbit(center, life);
                orbit.method_33574(spawn);
                sw.method_8649(orbit);
            }
            // Inner ring passives
            for (int i = 0; i < inner; i++) {
                double ang = (2 * Math.PI * i) / inner;
                class_243 spawn = center.method_1031(Math.cos(ang) * rInner, 0.5, Math.sin(ang) * rInner);
                BlackSwordEntity orbit = new BlackSwordEntity(sw, player, null).makePassiveOrbit(center, life);
                orbit.method_33574(spawn);
                sw.method_8649(orbit);
            }
            // Additional attackers that lunge at the target with staggered delays
            if (target != null) {
                int attackers = 6;
                for (int i = 0; i < attackers; i++) {
                    // Attackers start within about ±1 block of the centre on X and Z, and 1.5
                    // above it.
                    class_243 spawn = center.method_1031((world.field_9229.method_43058() - 0.5) * 2.0, 1.5, (world.field_9229.method_43058() - 0.5) * 2.0);
                    BlackSwordEntity attacker = new BlackSwordEntity(sw, player, target).setAttackDelay(20 + i * 10);
                    attacker.method_33574(spawn);
                    sw.method_8649(attacker);
                }
            }
            world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14698, class_3419.field_15248, 0.8f, 0.8f);
        }
    }

    /**
     * Only arms the heal counter; serverTickHeld delivers the heals. Using it again during a Roar
     * resets the count to 10 and sets the first heal to the current tick.
     */
    private void performRoar(class_1937 world, class_1657 player, class_1799 stack) {
        if (world.field_9236) return;
        // Start staggered healing: 1 HP every 10 ticks (0.5s), 10 total over 5s
        class_2487 nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
        nbt.method_10569("RoarHealsRemaining", 10);
        nbt.method_10544("RoarNextHeal", world.method_8510());
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), 
            class_3417.field_14671, class_3419.field_15248, 0.9f, 0.8f);
    }

    /**
     * Stores ParryEnd 20 ticks ahead in the stack's compound and plays a sound.
     */
    private void startParry(class_1937 world, class_1657 player, class_1799 stack) {
        if (world.field_9236) return;
        class_2487 nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
        nbt.method_10544("ParryEnd", world.method_8510() + 20L);
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
        world.method_60511(null, player.method_23317(), player.method_23318(), player.method_23321(), 
            class_3417.field_15150, class_3419.field_15248, 1f, 1.2f);
    }

    /**
     * Returns without change if TitanMode is already set, though method_7836 still applies its
     * 200-tick cooldown afterwards. Otherwise it puts the stack into Titan mode at sub-move 0,
     * with TitanEndAt 2400 ticks ahead. From then on, method_7836 dispatches on TitanActiveMove
     * instead of ActiveMove.
     */
    private void performTitanTransform(class_1937 world, class_1657 player, class_1799 stack) {
        class_2487 nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
        if (nbt.method_10577("TitanMode").orElse(false)) return;
        nbt.method_10556("TitanMode", true);
        nbt.method_10569("TitanActiveMove", 0);
        nbt.method_10544("TitanEndAt", world.method_8510() + 2400); // 2 minutes
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), 
            class_3417.field_14703, class_3419.field_15248, 1f, 0.5f);
        player.method_7353(class_2561.method_43470("TITAN has awakened!"), true);
    }

    /**
     * Ends Titan mode once the world time reaches TitanEndAt by setting TitanMode false, which
     * returns method_7836 and the tooltip to the normal moves. TitanActiveMove and TitanEndAt stay
     * stored. A missing TitanEndAt reads as 0, so Titan mode would end on the first server call.
     */
    private static void titanTick(class_1657 player, class_1799 stack) {
        class_1937 world = player.method_37908();
        class_2487 nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
        if (nbt.method_10577("TitanMode").orElse(false)) {
            long end = nbt.method_10537("TitanEndAt").orElse(0L);
            if (!world.field_9236 && world.method_8510() >= end) {
                nbt.method_10556("TitanMode", false);
                stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
                if (world instanceof class_3218 sw) {
                    sw.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_19344, class_3419.field_15248, 1f, 0.8f);
                }
                player.method_7353(class_2561.method_43470("TITAN fades..."), true);
            }
        }
    }

    /**
     * Spawns 15 blades within ±1.5 blocks of the player horizontally, at 80% of the player's
     * height. Each blade gets the result of its own findNearestTarget call. Attack delays run 5,
     * 11, 17 and so on up to 89 ticks.
     */
    private void titanSpawn(class_1937 world, class_1657 user) {
        if (world instanceof class_3218 sw) {
            // Black sword horde with staggered attacks
            for (int i = 0; i < 15; i++) {
                BlackSwordEntity blade = new BlackSwordEntity(sw, user, findNearestTarget(sw, user)).setAttackDelay(5 + i * 6);
                class_243 spawn = user.method_19538().method_1031((sw.field_9229.method_43058() - 0.5) * 3.0, user.method_17682() * 0.8, (sw.field_9229.method_43058() - 0.5) * 3.0);
                blade.method_33574(spawn);
                sw.method_8649(blade);
            }
            sw.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_14792, class_3419.field_15248, 0.7f, 1.0f);
        }
    }

    /**
     * Stacks five blades in a column from 80% of the player's height, 0.3 apart, all given the
     * single target found once. Their attack delays are 10, 16, 22, 28 and 34 ticks.
     */
    private void titanSpawns(class_1937 world, class_1657 user) {
        if (world instanceof class_3218 sw) {
            class_1309 target = findNearestTarget(sw, user);
            class_243 origin = user.method_19538().method_1031(0, user.method_17682() * 0.8, 0);
            for (int i = 0; i < 5; i++) {
                BlackSwordEntity blade = new BlackSwordEntity(sw, user, target).setAttackDelay(10 + i * 6);
                blade.method_33574(origin.method_1031(0, 0.3 * i, 0));
                sw.method_8649(blade);
            }
            sw.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_15163, class_3419.field_15248, 0.6f, 0.9f);
        }
    }

    /**
     * Does nothing, not even a sound, without a target. The direction is taken from the beam's
     * spawn point, so the beam must be positioned before dir is computed. It travels at 2.4 toward
     * the target's mid-height, with an attack delay of 0 and an override damage of 25.
     */
    private void titanBeamOfDarkness(class_1937 world, class_1657 user) {
        if (world instanceof class_3218 sw) {
            class_1309 target = findNearestTarget(sw, user);
            if (target == null) return;
            // Fire a sword beam that deals 25 damage on impact
            BlackSwordEntity beam = new BlackSwordEntity(sw, user, target)
                .setAttackDelay(0)
                .setOverrideDamage(25.0f);
            beam.method_33574(user.method_19538().method_1031(0, user.method_17682() * 0.75, 0).method_1019(user.method_5828(1.0f).method_1021(0.8)));
            // Aim at the target's center
            class_243 dir = target.method_19538().method_1031(0, target.method_17682() * 0.5, 0).method_1020(beam.method_19538()).method_1029();
            beam.method_18799(dir.method_1021(2.4));
            sw.method_8649(beam);
        }
    }

    /**
     * Nine blades with no target in a 3x3 grid 2 blocks ahead, all pushed along the look vector at
     * 1.2. The grid steps 0.6 along world X and 0.4 along world Y and does not turn with the look
     * direction. When facing along ±X, the three columns therefore sit one behind another.
     */
    private void titanHandsOfDarkness(class_1937 world, class_1657 user) {
        if (world instanceof class_3218 sw) {
            // Hand-like 3x3 block of black swords pushed forward
            class_243 forward = user.method_5828(1.0f);
            class_243 base = user.method_19538().method_1031(0, user.method_17682() * 0.8, 0).method_1019(forward.method_1021(2.0));
            int rows = 3;
            int cols = 3;
            for (int r = 0; r < rows; r++) {
                for (int c = 0; c < cols; c++) {
                    class_243 offset = new class_243((c - 1) * 0.6, (r - 1) * 0.4, 0);
                    BlackSwordEntity blade = new BlackSwordEntity(sw, user, null);
                    blade.method_33574(base.method_1019(offset));
                    // Forward impulse
                    blade.method_18799(forward.method_1021(1.2));
                    sw.method_8649(blade);
                }
            }
            sw.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_14688, class_3419.field_15248, 0.7f, 0.6f);
        }
    }

    /**
     * Returns the nearest entity by player.method_5858 among those in
     * player.method_5829().method_1014(20.0) that are alive, are not the player and fail
     * method_5722(player), or null when there is none. titanBeamOfDarkness checks for null; the
     * other callers pass the result straight to BlackSwordEntity.
     */
    private class_1309 findNearestTarget(class_3218 sw, class_1657 player) {
        return sw.method_8390(class_1309.class, player.method_5829().method_1014(20.0), e -> e.method_5805() && e != player && !e.method_5722(player))
            .stream().min((a, b) -> Double.compare(player.method_5858(a), player.method_5858(b))).orElse(null);
    }

    // Shift+Left click handler
    public static void onShiftLeftClick(class_1657 player, class_1799 stack) {
        // Runs the same charge cycle as right-clicking with Swoon selected. It calls
        // handleSwoonUse directly without checking ActiveMove or Titan mode, so it works whatever
        // move is set. Releasing the attack still applies the 200-tick cooldown inside
        // handleSwoonUse.
        class_1937 world = player.method_37908();
        if (world.field_9236) return;
        
        handleSwoonUse(world, player, stack);
    }
}
