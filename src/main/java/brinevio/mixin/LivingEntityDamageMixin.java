/*
 * Runs at the start of each class_1309 damage call and layers Starstorm effects on it in a fixed
 * order. First come two chances for a bonus BlackSwordEntity, one when a holder is hit and one
 * when a holder hits. Next, a pending swoon charge stored on the held stack's NBT is interrupted.
 * Last, an active parry cancels the damage. The first three steps run before the parry check, so a
 * parried hit can still summon swords and interrupt a charge. Only the parry sets a return value;
 * otherwise the original damage call continues.
 */
package brinevio.mixin;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import brinevio.RoaringKnightStarstorm;
import brinevio.entity.BlackSwordEntity;
import brinevio.entity.ShardEntity;

@Mixin(class_1309.class)
public abstract class LivingEntityDamageMixin {

    /**
     * cancellable is required for the parry's setReturnValue to end the call early.
     */
    @Inject(method = "method_64397", at = @At("HEAD"), cancellable = true)
    private void blackknife$onDamage(class_3218 world, class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        class_1309 self = (class_1309) (Object) this;

        // Chance to summon bonus sword when player takes damage
        if (self instanceof class_1657 playerTarget) {
            class_1799 mainHand = playerTarget.method_6047();
            if (mainHand.method_7909() == RoaringKnightStarstorm.ROARING_KNIGHT_STARSTORM_ITEM) {
                // The two sword rolls are independent 30% chances. When both the attacker and the
                // victim hold the item, one call can spawn a sword for each side.
                if (world.field_9229.method_43057() < 0.30f) {
                    if (source.method_5529() instanceof class_1309 attackerLiving) {
                        // The sword appears at the attacker's position raised by 60% of its
                        // height, then moved up to ±1 on x and z and 1 up. For example, a 1.8-tall
                        // attacker gives a point 1.08 + 1.0 = 2.08 above its feet.
                        class_243 spawn = attackerLiving.method_19538().method_1031(0, attackerLiving.method_17682() * 0.6, 0);
                        BlackSwordEntity bonus = new BlackSwordEntity(world, playerTarget, attackerLiving).setAttackDelay(5);
                        bonus.method_33574(spawn.method_1031((world.field_9229.method_43058() - 0.5) * 2.0, 1.0, (world.field_9229.method_43058() - 0.5) * 2.0));
                        world.method_8649(bonus);
                    }
                }
            }
        }

        // Also chance when a player attacks a living target with Roaring Knight Starstorm
        if (source.method_5529() instanceof class_1657 attacker) {
            class_1799 mainHand = attacker.method_6047();
            if (mainHand.method_7909() == RoaringKnightStarstorm.ROARING_KNIGHT_STARSTORM_ITEM) {
                if (world.field_9229.method_43057() < 0.30f) {
                    // Skips self-damage and targets that method_5805 reports as not alive.
                    if (self != attacker && self.method_5805()) {
                        class_243 spawn = self.method_19538().method_1031(0, self.method_17682() * 0.6, 0);
                        BlackSwordEntity bonus = new BlackSwordEntity(world, attacker, self).setAttackDelay(5);
                        bonus.method_33574(spawn.method_1031((world.field_9229.method_43058() - 0.5) * 2.0, 1.0, (world.field_9229.method_43058() - 0.5) * 2.0));
                        world.method_8649(bonus);
                    }
                }
            }
        }

        // Interrupt swoon charge when struck
        if (self instanceof class_1657 playerTarget) {
            class_1799 mainHand = playerTarget.method_6047();
            if (mainHand.method_7909() == RoaringKnightStarstorm.ROARING_KNIGHT_STARSTORM_ITEM) {
                // The keys are removed from the compound obtained here, and the change reaches the
                // stack only through the method_57379 write below.
                class_2487 nbt = mainHand.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
                // A charge counts as pending when ChargeStart exists and ChargeReady is missing or
                // false. A charge that is already ready is left untouched.
                if (nbt.method_10545("ChargeStart") && !nbt.method_10577("ChargeReady").orElse(false)) {
                    nbt.method_10551("ChargeStart");
                    nbt.method_10551("ChargeReady");
                    nbt.method_10551("ChargeReadyAt");
                    mainHand.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
                    world.method_43128(null, playerTarget.method_23317(), playerTarget.method_23318(), playerTarget.method_23321(), class_3417.field_14624.comp_349(), class_3419.field_15248, 0.6f, 0.5f);
                    playerTarget.method_7353(class_2561.method_43470("Swoon charge interrupted!"), true);
                }
            }
        }

        // Parry: deflect damage back as shard if parry is active
        if (self instanceof class_1657 playerTarget) {
            class_1799 mainHand = playerTarget.method_6047();
            if (mainHand.method_7909() == RoaringKnightStarstorm.ROARING_KNIGHT_STARSTORM_ITEM) {
                class_2487 nbt = mainHand.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
                long now = world.method_8510();
                // A missing ParryEnd reads as 0, so no parry is active at any positive world time.
                // The end tick is inclusive: ParryEnd 1000 still parries at time 1000 but not at
                // 1001.
                long parryEnd = nbt.method_10537("ParryEnd").orElse(0L);
                if (now <= parryEnd) {
                    // Setting false through the cancellable callback ends the damage call here, so
                    // the original damage is not applied.
                    cir.setReturnValue(false);
                    world.method_60511(null, playerTarget.method_23317(), playerTarget.method_23318(), playerTarget.method_23321(), class_3417.field_15150, class_3419.field_15248, 1.0f, 1.4f);
                    // A shard is sent back only when the direct source is a class_1676 and the
                    // attacker is living. It starts at 70% of the player's height and flies
                    // straight at the attacker's position at speed 1.4, homing on that attacker.
                    if (source.method_5526() instanceof class_1676 proj && source.method_5529() instanceof class_1309 attacker) {
                        class_243 from = playerTarget.method_19538().method_1031(0, playerTarget.method_17682() * 0.7, 0);
                        ShardEntity shard = new ShardEntity(world, playerTarget, attacker);
                        shard.method_33574(from);
                        shard.method_18799(attacker.method_19538().method_1020(from).method_1029().method_1021(1.4));
                        world.method_8649(shard);
                    }
                }
            }
        }
    }
}
