/*
 * Hooks the start of each player tick to drive Starstorm behaviour while the item is in the main
 * hand. On the server it calls serverTickHeld and the private titanTick, raises max health to 40
 * and keeps three effects topped up. When the item is no longer held, it restores a base of
 * exactly 40 back to 20. On both sides it remembers whether the arm was swinging last tick. That
 * way a new swing while sneaking triggers onShiftLeftClick once, on the server.
 */
package brinevio.mixin;

import java.lang.reflect.Method;

import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_5134;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import brinevio.RoaringKnightStarstorm;
import brinevio.item.RoaringKnightStarstormItem;

@Mixin(class_1657.class)
public abstract class PlayerEntityMixin {

    // Force-call server tick logic from within the real PlayerEntity#tick while held
    private boolean roaring_knight$wasSwinging = false;

    @Inject(method = "method_5773", at = @At("HEAD"))
    private void roaring_knight$onPlayerTick(CallbackInfo ci) {
        class_1657 player = (class_1657) (Object) this;
        boolean swing = player.field_6251 > 0.0F;
        
        if (!player.method_37908().field_9236) {
            class_1799 main = player.method_5998(class_1268.field_5808);
            if (main.method_7909() == RoaringKnightStarstorm.ROARING_KNIGHT_STARSTORM_ITEM) {
                // Server-side held tick logic
                RoaringKnightStarstormItem.serverTickHeld(player, main);

                // Force-call titan tick when held
                try {
                    // titanTick is looked up by reflection on every held tick and invoked with a
                    // null receiver, which works only for a static method. A missing method, or
                    // any exception it throws, is silently dropped.
                    Method titanTick = RoaringKnightStarstormItem.class
                            .getDeclaredMethod("titanTick", class_1657.class, class_1799.class);
                    titanTick.setAccessible(true);
                    titanTick.invoke(null, player, main);
                } catch (Exception ignored) {}
            }
        }
        
        // Server-side only: 40HP + buffs while holding this item in main hand, 20HP once it is not
        if (!player.method_37908().field_9236) {
            class_1799 main = player.method_5998(class_1268.field_5808);
            if (main.method_7909() == RoaringKnightStarstorm.ROARING_KNIGHT_STARSTORM_ITEM) {
                // Raise max health to 40 (20 hearts)
                if (player.method_6063() < 40.0F) {
                    class_1324 attr = player.method_5996(class_5134.field_23716);
                    if (attr != null) {
                        if (attr.method_6201() < 40.0D) {
                            attr.method_6192(40.0D);
                            if (player.method_6032() > 40.0F) {
                                player.method_6033(40.0F);
                            }
                        }
                    }
                }
                // Each effect lasts 40 ticks and is reapplied every tick, so it never runs out
                // while the item is held. Amplifiers 2, 1 and 4 mean levels 3, 2 and 5, and the
                // three flags are true, false, false.
                player.method_6092(new class_1293(class_1294.field_5924, 40, 2, true, false, false));
                player.method_6092(new class_1293(class_1294.field_5904, 40, 1, true, false, false));
                player.method_6092(new class_1293(class_1294.field_5917, 40, 4, true, false, false));
            } else {
                // Put away: the max health raised above goes back to the player's 20
                class_1324 attr = player.method_5996(class_5134.field_23716);
                // Resets only a base of exactly 40, so any other base is kept, and health above 20
                // is cut back to 20.
                if (attr != null && attr.method_6201() == 40.0D) {
                    attr.method_6192(20.0D);
                    if (player.method_6032() > 20.0F) {
                        player.method_6033(20.0F);
                    }
                }
            }
        }
        
        // Detect left-click while crouching
        if (swing && !roaring_knight$wasSwinging) {
            class_1799 mainHand = player.method_5998(class_1268.field_5808);
            if (!player.method_37908().field_9236) {
                // The click action needs both the item in the main hand and method_5715 returning
                // true on that same tick.
                if (mainHand.method_7909() == RoaringKnightStarstorm.ROARING_KNIGHT_STARSTORM_ITEM 
                        && player.method_5715()) {
                    RoaringKnightStarstormItem.onShiftLeftClick(player, mainHand);
                }
            }
        }
        roaring_knight$wasSwinging = swing;
    }
}
