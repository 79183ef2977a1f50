/*
 * A projectile star that slows by 2% per tick by default. It bursts into 5 to 8 shards when it
 * hits a block or entity, or once it has lived 1200 ticks. After setFinalStarsMode gives it a
 * center, it first pulls itself and every other class_1667 in a 48×24×48 box toward that center
 * for 600 ticks, then pushes them outward for 600 more while firing rings of six untargeted
 * shards. Only the server steers, damages and spawns; the client just draws two particles each
 * tick. explodeIntoShards is the shared end path, and every call to it here is followed by
 * method_31472.
 */
package brinevio.entity;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1667;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

import brinevio.RoaringKnightStarstorm;

public class StarEntity extends class_1667 {

    // final starstorm timing and mode
    private class_243 finalStarsCenter = null;
    /**
     * Counts ticks on both sides. The server compares it with 600 and EXPLODE_TIME to pick the
     * phase, so each new star starts from phase one.
     */
    private int lifeTicks = 0;
    private static final int EXPLODE_TIME = 1200; // 60 seconds
    /**
     * Only setFinalStarsMode sets this, so it can be true only together with finalStarsMode.
     * Either flag makes every burst shard untargeted.
     */
    private boolean nonHomingShards = false;
    private boolean finalStarsMode = false;

    public StarEntity(class_1299<? extends class_1667> entityType, class_1937 world) {
        super(entityType, world);
        this.method_5875(true);
    }

    /**
     * The owner stored through method_7432 is read back later by method_24921 for damage, shard
     * ownership and target filtering.
     */
    public StarEntity(class_1937 world, class_1309 owner) {
        super(RoaringKnightStarstorm.STAR_ENTITY_TYPE, world);
        this.method_7432(owner);
        this.method_5875(true);
        this.field_7572 = class_1665.class_1666.field_7592;
    }

    // For final stars mode: non-homing vs maintain center
    public void setFinalStarsMode(boolean nonHoming, class_243 center) {
        // The pull and push phases run only when the center passed here is non-null. With a null
        // center the tick falls back to the plain 2% slowdown, but bursts still send their shards
        // untargeted.
        this.finalStarsMode = true;
        this.nonHomingShards = nonHoming;
        this.finalStarsCenter = center;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        lifeTicks++;

        // The client stops here after the particles, so lifeTicks still advances there but
        // steering, shard spawning and the timed burst happen only on the server.
        if (method_37908().field_9236) {
            method_37908().method_8466(class_2398.field_11207, false, true, method_23317(), method_23318(), method_23321(), 0, 0, 0);
            method_37908().method_8466(class_2398.field_11248, false, true, method_23317(), method_23318(), method_23321(), 0, 0, 0);
            return;
        }

        if (finalStarsMode && finalStarsCenter != null) {
            if (lifeTicks <= 600) {
                class_243 toCenter = finalStarsCenter.method_1020(method_19538());
                // A squared length under 0.0001 means the star is within 0.01 blocks of the
                // center. Normalizing would then divide by a near-zero length, so a zero vector is
                // used and only the 0.94 damping applies.
                class_243 dir = toCenter.method_1027() < 0.0001 ? new class_243(0, 0, 0) : toCenter.method_1029();
                // Each tick keeps 94% of the velocity and adds 0.06 toward the center, so a steady
                // pull settles at v = 0.94v + 0.06, which is 1 block per tick.
                this.method_18799(this.method_18798().method_1021(0.94).method_1019(dir.method_1021(0.06)));

                if (method_37908() instanceof class_3218 serverWorld) {
                    // StarEntity is itself a class_1667, so other stars are caught too. With
                    // several stars sharing a center, each star applies its own pull, and a
                    // projectile is pulled once per star per tick.
                    List<class_1667> nearby = serverWorld.method_8390(
                            class_1667.class,
                            new class_238(finalStarsCenter.method_1031(-24, -12, -24), finalStarsCenter.method_1031(24, 12, 24)),
                            other -> other != this
                    );
                    for (class_1667 other : nearby) {
                        if (other == this) continue;
                        class_243 pull = finalStarsCenter.method_1020(other.method_19538());
                        double attractSpeed = 0.08;
                        if (pull.method_1027() > 0.001) {
                            class_243 pdir = pull.method_1029();
                            // Keeps 95% of the other projectile's velocity and adds 0.08 toward
                            // the center, then sets field_6037 on each projectile changed here.
                            other.method_18799(other.method_18798().method_1021(0.95).method_1019(pdir.method_1021(attractSpeed)));
                            other.field_6037 = true;
                        }
                    }
                }
            } else if (lifeTicks <= 1200) {
                class_243 outward = this.method_19538().method_1020(finalStarsCenter);
                class_243 odir = outward.method_1027() < 0.0001 ? new class_243(0, 0, 0) : outward.method_1029();
                this.method_18799(this.method_18798().method_1021(0.94).method_1019(odir.method_1021(0.12)));

                if (method_37908() instanceof class_3218 serverWorld) {
                    List<class_1667> nearby = serverWorld.method_8390(
                            class_1667.class,
                            new class_238(finalStarsCenter.method_1031(-24, -12, -24), finalStarsCenter.method_1031(24, 12, 24)),
                            other -> other != this
                    );
                    for (class_1667 other : nearby) {
                        class_243 fromCenter = other.method_19538().method_1020(finalStarsCenter);
                        if (fromCenter.method_1027() > 0.001) {
                            class_243 pdir = fromCenter.method_1029();
                            other.method_18799(other.method_18798().method_1021(0.95).method_1019(pdir.method_1021(0.08)));
                            other.field_6037 = true;
                        }
                    }
                    // Fires on ticks 630, 660, … 1200, which makes 20 rings of six shards per
                    // star. The last ring lands on the same tick as the final burst.
                    if (lifeTicks % 30 == 0) {
                        int n = 6;
                        for (int i = 0; i < n; i++) {
                            // Angles step by 60°, so the six shards leave flat in the horizontal
                            // plane at speed 1.8 with no target.
                            double a = Math.PI * 2 * i / n;
                            class_243 outDir = new class_243(Math.cos(a), 0, Math.sin(a));
                            // The owner is passed on only when it is a class_1309; otherwise the
                            // shard gets null.
                            ShardEntity shard = new ShardEntity(
                                    serverWorld,
                                    this.method_24921() instanceof class_1309 livingEntity ? livingEntity : null,
                                    null
                            );
                            shard.method_33574(this.method_19538());
                            shard.method_18799(outDir.method_1021(1.8));
                            serverWorld.method_8649(shard);
                        }
                    }
                }
            }
        } else {
            // Non-final stars, and final stars whose center is null, only lose 2% of their
            // velocity each tick.
            class_243 vel = this.method_18798();
            this.method_18799(vel.method_1021(0.98));
        }

        // Reached only on the server, because the client returned earlier in the tick.
        if (lifeTicks >= EXPLODE_TIME) {
            explodeIntoShards();
            this.method_31472();
        }
    }

    @Override
    protected void method_24920(class_3965 blockHitResult) {
        if (!method_37908().field_9236) {
            explodeIntoShards();
            this.method_31472();
        }
    }

    @Override
    protected void method_7454(class_3966 entityHitResult) {
        if (method_37908().field_9236) return;

        // Damage of 8.0 is dealt only when the star has an owner and the struck entity is not that
        // owner. A player owner selects method_48802 with that player; any other owner selects
        // method_48831. The burst and removal below run whatever was hit, even an unowned or
        // non-living target.
        if (entityHitResult.method_17782() instanceof class_1309 living) {
            class_1297 owner = this.method_24921();
            if (owner != null && living != owner) {
                if (this.method_37908() instanceof class_3218 serverWorld) {
                    if (owner instanceof class_1657 player) {
                        living.method_64397(serverWorld, serverWorld.method_48963().method_48802(player), 8.0F);
                    } else {
                        living.method_64397(serverWorld, serverWorld.method_48963().method_48831(), 8.0F);
                    }
                }
            }
        }

        explodeIntoShards();
        this.method_31472();
    }

    private void explodeIntoShards() {
        class_1937 world = this.method_37908();
        if (world.field_9236) return;
        if (world instanceof class_3218 serverWorld) {
            serverWorld.method_65096(class_2398.field_11248, method_23317(), method_23318(), method_23321(), 20, .5, .5, .5, .1);
        }

        // The search box is 30×20×30, centered on the star.
        class_238 box = new class_238(
                this.method_19538().method_1031(-15, -10, -15),
                this.method_19538().method_1031(15, 10, 15)
        );

        // Candidates exclude the owner and entities that are not alive. When there is an owner,
        // they also exclude any entity for which method_5722 with the owner returns true.
        List<class_1309> targets = world.method_8390(
                class_1309.class,
                box,
                e -> e != this.method_24921() && e.method_5805() && (this.method_24921() == null || !e.method_5722(this.method_24921()))
        );

        // method_43048(4) yields 0 to 3, so a burst has 5 to 8 shards.
        int shards = 5 + world.field_9229.method_43048(4);
        for (int i = 0; i < shards; i++) {
            // Each shard draws its own random target, so several shards can home on the same
            // entity.
            class_1309 target = (finalStarsMode || nonHomingShards) ? null :
                    (targets.isEmpty() ? null : targets.get(world.field_9229.method_43048(Math.max(1, targets.size()))));

            // Shards are spread evenly around the star. For example, with 6 shards the angles are
            // 0°, 60°, … 300°, each moving 1.1 horizontally and 0.2 upward.
            double angle = (Math.PI * 2) * i / shards;
            class_243 velocity = new class_243(
                    Math.cos(angle) * 1.1,
                    0.2,
                    Math.sin(angle) * 1.1
            );

            class_1297 owner = this.method_24921();
            ShardEntity shard = new ShardEntity(world, owner instanceof class_1309 livingOwner ? livingOwner : null, target);
            shard.method_33574(this.method_19538());
            shard.method_18799(velocity);
            world.method_8649(shard);
        }
    }

    @Override
    protected class_1799 method_7445() {
        return new class_1799(class_1802.field_8137);
    }
}
