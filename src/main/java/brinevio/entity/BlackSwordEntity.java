/*
 * A projectile with two modes, both driven from method_5773. By default it circles its target for
 * customDelayTicks ticks, is launched at it once, steers after it for 60 more ticks and then calls
 * method_31472. makePassiveOrbit instead swings it around a fixed point for a set number of steps.
 * method_7454 decides who takes damage and how much, never the owner, and either keeps a passive
 * sword alive with a short contact cooldown or ends any other sword on its first damaging hit.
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

public class BlackSwordEntity extends class_1667 {
    /**
     * Ticks left before a passive sword may deal contact damage again. It is counted down at the
     * top of method_5773 and set to 2 after a hit.
     */
    private int contactCooldown = 0;

    private class_1309 target;
    /**
     * Counted up once at the start of every tick, before the field_9236 check, so it advances on
     * both sides. The default-mode phases compare it with customDelayTicks.
     */
    private int lifeTicks = 0;
    private static final int DELAY_TICKS = 20;

    // Passive orbit mode: circles a fixed center and damages on contact
    private boolean passiveOrbit = false;
    /**
     * Tick on which the launch happens. makePassiveOrbit sets it to Integer.MAX_VALUE, though the
     * passive branch never reads it.
     */
    private int customDelayTicks = DELAY_TICKS;
    private class_243 orbitCenter = null;
    private int passiveLife = 0;

    // Fixed damage override (null = defaults)
    private Float overrideDamage = null;

    /**
     * Used by the entity type factory (BlackSwordEntity::new in the registration), so a sword made
     * this way has no owner or target set here.
     */
    public BlackSwordEntity(class_1299<? extends class_1667> type, class_1937 world) {
        super(type, world);
        this.method_5875(true);
    }

    public BlackSwordEntity(class_1937 world, class_1309 owner, class_1309 target) {
        super(RoaringKnightStarstorm.BLACK_SWORD_ENTITY_TYPE, world);
        this.method_7432(owner);
        this.target = target;
        this.method_5875(true);
        this.field_7572 = class_1665.class_1666.field_7592;
    }

    /**
     * Chainable. After this call, method_5773 takes the orbit branch for the rest of the sword's
     * life, while method_7454 still gives the target check priority if the constructor set a
     * target.
     */
    public BlackSwordEntity makePassiveOrbit(class_243 center, int lifeTicks) {
        this.passiveOrbit = true;
        this.orbitCenter = center;
        this.passiveLife = lifeTicks;
        this.customDelayTicks = Integer.MAX_VALUE;
        return this;
    }
    /**
     * Chainable. A delay of 0 skips the launch tick entirely, because lifeTicks is already 1 at
     * the first comparison, so the sword goes straight to the steering phase.
     */
    public BlackSwordEntity setAttackDelay(int ticks) {
        this.customDelayTicks = ticks;
        return this;
    }

    /**
     * Replaces all three default amounts in method_7454 (8, 12 and 6) with this one value.
     */
    public BlackSwordEntity setOverrideDamage(float damage) {
        this.overrideDamage = damage;
        return this;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        lifeTicks++;

        if (contactCooldown > 0) contactCooldown--;

        // When field_9236 is set, the tick only adds a trail particle and stops, so all movement
        // and removal below runs only on the other side. The two counters above still change on
        // both sides.
        if (this.method_37908().field_9236) {
            // small particle trail for readability
            this.method_37908().method_8466(class_2398.field_11251, false, true,
                    this.method_23317(), this.method_23318(), this.method_23321(), 0, 0, 0);
            return;
        }

        if (passiveOrbit) {
            if (orbitCenter != null) {
                class_243 center = orbitCenter;
                class_243 rel = this.method_19538().method_1020(center);
                // A sword sitting on the center has no offset to rotate, so it is first given a
                // unit offset along field_1352.
                if (rel.method_1027() < 0.001) rel = new class_243(1, 0, 0);
                // Each step rotates the offset by 1.6 rad (about 92 degrees) in the
                // field_1352/field_1350 plane, keeping its radius and its field_1351 height. For
                // example, an offset of (1, y, 0) becomes about (-0.03, y, 1.00).
                double theta = 1.6;
                class_243 offset = new class_243(
                        rel.field_1352 * Math.cos(theta) - rel.field_1350 * Math.sin(theta),
                        rel.field_1351,
                        rel.field_1352 * Math.sin(theta) + rel.field_1350 * Math.cos(theta)
                );
                this.method_33574(center.method_1019(offset));
                this.method_18800(0, 0, 0);
                // passiveLife is decremented before the check, so makePassiveOrbit(center, 40)
                // gives 40 orbit steps, and a value of 0 or less ends the sword on the first step.
                if (--passiveLife <= 0) this.method_31472();
            }
        } else {
            // === Sword behavior: priming orbit → dash to target → linger a bit
            if (lifeTicks < customDelayTicks) {
                if (target != null && target.method_5805()) {
                    class_243 targetPos = target.method_19538().method_1031(0, target.method_17682() / 2.0f, 0);
                    class_243 cur = this.method_19538();
                    class_243 toTarget = targetPos.method_1020(cur);

                    // slow circle around target: the offset from the target to the sword turns
                    // 0.1 rad each tick
                    double theta = 0.1;
                    // The offset runs from the target back toward the sword with length 3. It is
                    // turned by theta with its vertical part dropped, and the sword is placed 2
                    // above the turned point.
                    class_243 offset = toTarget.method_1029().method_1021(-3);
                    class_243 rotated = new class_243(
                            offset.field_1352 * Math.cos(theta) - offset.field_1350 * Math.sin(theta),
                            0,
                            offset.field_1352 * Math.sin(theta) + offset.field_1350 * Math.cos(theta)
                    );
                    this.method_33574(targetPos.method_1019(rotated).method_1031(0, 2, 0));

                    // face target
                    class_243 dirToTarget = targetPos.method_1020(this.method_19538()).method_1029();
                    // The tiny 0.01 speed gives the sword a heading toward the target, while its
                    // position is still set directly each tick.
                    this.method_18799(dirToTarget.method_1021(0.01));
                }
            } else if (lifeTicks == customDelayTicks) {
                // dash to target
                if (target != null && target.method_5805()) {
                    class_243 targetPos = target.method_19538().method_1031(0, target.method_17682() / 2.0f, 0);
                    class_243 cur = this.method_19538();
                    class_243 dir = targetPos.method_1020(cur).method_1029();
                    this.method_18799(dir.method_1021(2.0));
                    this.field_6037 = true;
                } else {
                    // If the target died or was never set, the sword is ended on the launch tick
                    // instead of flying off with no direction.
                    this.method_31472();
                }
            } else if (lifeTicks > customDelayTicks && lifeTicks <= customDelayTicks + 60) {
                // linger and steer toward target for a short bit
                if (target != null && target.method_5805()) {
                    class_243 targetPos = target.method_19538().method_1031(0, target.method_17682() / 2.0f, 0);
                    class_243 dir = targetPos.method_1020(this.method_19538()).method_1029();
                    // Blends 85% of the current velocity with 0.4 of the unit direction to the
                    // target, then rescales the result to speed 2.0. The sword therefore turns
                    // gradually but never slows. A dead target leaves the velocity unchanged for
                    // the rest of the phase.
                    class_243 newDir = this.method_18798().method_1021(0.85).method_1019(dir.method_1021(0.4));
                    this.method_18799(newDir.method_1029().method_1021(2.0));
                    this.field_6037 = true;
                }
            } else if (lifeTicks > customDelayTicks + 60) {
                this.method_31472();
            }
        }
    }

    @Override
    protected void method_7454(class_3966 entityHitResult) {
        if (this.method_37908().field_9236) return;

        if (entityHitResult.method_17782() instanceof class_1309 hit) {
            // never hit owner
            class_1297 owner = this.method_24921();
            if (owner != null && hit == owner) return;

            boolean shouldDamage = false;
            float amount;

            // Base amounts (fallbacks if no override provided)
            float nonTargetDamage = 8.0f;
            float targetDamage    = 12.0f;
            float contactDamage   = 6.0f; // passive orbit

            // The target check comes first, so a sword with a target damages only that target and
            // ignores other contacts, even in orbit mode. A sword with neither a target nor an
            // orbit damages anything except its owner.
            if (target != null) {
                // Dash/primed path
                shouldDamage = (hit == target);
                amount       = (overrideDamage != null) ? overrideDamage : targetDamage;
            } else if (passiveOrbit) {
                // Passive orbit
                shouldDamage = (contactCooldown <= 0);
                amount       = (overrideDamage != null) ? overrideDamage : contactDamage;
            } else {
                // No target and no orbit
                shouldDamage = true;
                amount       = (overrideDamage != null) ? overrideDamage : nonTargetDamage;
            }

            // Returning here skips both the cooldown and the removal below, so a contact that does
            // no damage leaves the sword as it was.
            if (!shouldDamage) return;

            if (this.method_37908() instanceof class_3218 sw) {
                // A class_1657 owner is credited through method_48802. Any other owner, or no
                // owner, uses method_48831.
                if (owner instanceof class_1657 pe) {
                    hit.method_64397(sw, sw.method_48963().method_48802(pe), amount);
                } else {
                    hit.method_64397(sw, sw.method_48963().method_48831(), amount);
                }
                sw.method_65096(class_2398.field_11227,
                        hit.method_23317(), hit.method_23318() + hit.method_17682() / 2.0f, hit.method_23321(),
                        5, 0.5, 0.5, 0.5, 0.0);
            }

            // passive orbit can hit again after a short cooldown; otherwise hit once and despawn
            if (passiveOrbit) {
                contactCooldown = 2; // ~2 ticks
            } else {
                // Any non-orbit sword ends on its first damaging hit, even when the world is not a
                // class_3218 and no damage was applied.
                this.method_31472();
            }
        }
    }

    @Override
    protected class_1799 method_7445() {
        // Returns a new class_1802.field_8371 stack on every call.
        return new class_1799(class_1802.field_8371);
    }
}
