/*
 * A homing projectile. After a short grace period it turns toward its target each tick at a fixed
 * speed, and it is removed after MAX_LIFE ticks. On striking any living entity other than its
 * owner, it deals a flat 6 damage and calls method_31472. The (type, world) constructor is the one
 * the entity type factory uses, and it leaves target unset, so a shard built that way never homes.
 */
package brinevio.entity;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1667;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3966;

import brinevio.RoaringKnightStarstorm;

public class ShardEntity extends class_1667 {
    private class_1309 target;
    /**
     * Advances once per tick before the field_9236 check, so it counts on both sides.
     */
    private int lifeTicks = 0;
    private static final int MAX_LIFE = 100; // 5 seconds

    public ShardEntity(class_1299<? extends class_1667> type, class_1937 world) {
        super(type, world);
        this.method_5875(true);
    }

    public ShardEntity(class_1937 world, class_1309 owner, class_1309 target) {
        super(RoaringKnightStarstorm.SHARD_ENTITY_TYPE, world);
        this.method_7432(owner);
        this.target = target;
        this.method_5875(true);
        this.field_7572 = class_1665.class_1666.field_7592;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        lifeTicks++;

        if (this.method_37908().field_9236) {
            this.method_37908().method_8466(class_2398.field_11208, false, true,
                    this.method_23317(), this.method_23318(), this.method_23321(), 0, 0, 0);
            return;
        }

        // Seek target if still alive
        if (target != null && target.method_5805() && lifeTicks > 5) {  // Grace period to spawn first
            class_243 targetPos = target.method_19538().method_1031(0, target.method_17682() / 2.0f, 0);
            class_243 cur = this.method_19538();
            class_243 toTarget = targetPos.method_1020(cur).method_1029();
            class_243 currentVelocity = this.method_18798();
            // Keeps 90% of the current velocity, adds 0.3 of the unit direction to the target and
            // rescales the result to 0.8. Speed stays fixed while the heading bends gradually.
            // From rest, the shard heads straight at the target.
            class_243 newVelocity = currentVelocity.method_1021(0.9).method_1019(toTarget.method_1021(0.3));
            double speed = 0.8;
            newVelocity = newVelocity.method_1029().method_1021(speed);
            this.method_18799(newVelocity);
            this.field_6037 = true;
        }

        // Despawn after lifetime
        if (lifeTicks > MAX_LIFE) {
            this.method_31472();
        }
    }

    @Override
    protected void method_7454(class_3966 entityHitResult) {
        if (this.method_37908().field_9236) return;

        if (entityHitResult.method_17782() instanceof class_1309 hit) {
            class_1297 owner = this.method_24921();
            if (owner == null || hit == owner) return;  // Needs an owner; no self-hit

            float damage = 6.0f;  // Fixed damage per shard
            if (this.method_37908() instanceof class_3218 sw) {
                if (owner instanceof class_1657 pe) {
                    hit.method_64397(sw, sw.method_48963().method_48802(pe), damage);
                } else {
                    hit.method_64397(sw, sw.method_48963().method_48831(), damage);
                }
                sw.method_65096(class_2398.field_11205,
                        hit.method_23317(), hit.method_23318() + hit.method_17682() / 2.0f, hit.method_23321(),
                        10, 0.3, 0.3, 0.3, 0.0);
            }
            // Removal happens after hitting any living entity other than the owner, not only the
            // target, and even when the world is not a class_3218.
            this.method_31472();  // Despawn on hit
        }
    }

    @Override
    protected class_1799 method_7445() {
        // Returns a new class_1802.field_27063 stack on every call.
        return new class_1799(class_1802.field_27063);
    }
}
