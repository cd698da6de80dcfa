/*
 * Defines a GeckoLib-animated mage staff that, when used, stores a random number of charges on the
 * stack and then fires them one projectile per inventory tick. Use puts a 15-tick cooldown on the
 * item; on the server it also triggers the attack animation and writes FURY_STAFF_CHARGES. The
 * inventory tick reads that component, spawns a FuryProjectile ahead of the player and lowers the
 * count until it reaches zero. The controller named "controller" loops the idle animation unless
 * isAttacking is set, and the attack animation plays only through the trigger.
 */
package com.garrenor.stellaria.items.stellariaWeaponTypes.zregos.staffOfFury;

import com.garrenor.stellaria.component.ModDataComponentTypes;
import com.garrenor.stellaria.entity.ModProjectiles;
import com.garrenor.stellaria.entity.projectiles.player.mage.FuryProjectile;
import com.garrenor.stellaria.items.stellariaWeaponTypes.StellarMageWeapon;
import com.garrenor.stellaria.world.dimension.ModDimensions;

import java.util.function.Consumer;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_756;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class StaffOfFury extends StellarMageWeapon implements GeoItem {
    /**
     * This is held on the item object, not on the stack, so every stack of this item shares it.
     * The inventory tick clears it when the last charge is spent, and predicate reads it to decide
     * whether to request the idle loop.
     */
    private boolean isAttacking = false;
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public StaffOfFury(class_1792.class_1793 properties) {
        super(properties);

        // Registering as a synced animatable is what lets the server-side triggerAnim call in
        // method_7836 reach clients.
        GeoItem.registerSyncedAnimatable(this);
    }

    @Override
    public class_1799 method_7854() {
        class_1799 stack = super.method_7854();
        // New stacks start with zero charges, so the inventory tick fires nothing until the staff
        // has been used.
        stack.method_57379(ModDataComponentTypes.FURY_STAFF_CHARGES, 0);
        return stack;
    }

    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(new GeoRenderProvider() {
            private final StaffOfFuryRenderer staffOfFuryRenderer = new StaffOfFuryRenderer();

            @Nullable
            @Override
            public class_756 getGeoItemRenderer() {
                return this.staffOfFuryRenderer;
            }
        });
    }

    /**
     * Runs for a stack in an entity's inventory. The selected flag is never checked, so stored
     * charges drain one per call whether or not the staff is in hand. Only players on the server
     * fire projectiles.
     */
    @Override
    public void method_7888(class_1799 itemStack, class_1937 level, class_1297 entity, int slot, boolean selected) {

        super.method_7888(itemStack, level, entity, slot, selected);

        if(entity instanceof class_1657 player){
            if(!level.field_9236){
                int projectiles = itemStack.method_57825(ModDataComponentTypes.FURY_STAFF_CHARGES, 0);
                if(projectiles > 0) {
                    float speed = 8.0f;
                    // The base spawn point is five blocks out along the view vector from the
                    // position given by method_33571.
                    class_243 spawnPos = player.method_33571().method_1019(player.method_5828(1.0f).method_1021(5.0));
                    class_243 playerDirection = player.method_5828(1.0f);
                    // Both angles are integers from method_39332(0, 360) passed straight to
                    // method_15362/method_15374, one for x and one for z. The horizontal parts of
                    // the look vector are therefore mixed by two unrelated rotations.
                    float xRand = level.field_9229.method_39332(0, 360);
                    float zRand = level.field_9229.method_39332(0, 360);

                    double x = playerDirection.field_1352 * class_3532.method_15362(xRand) - playerDirection.field_1350 * class_3532.method_15374(xRand);
                    // The vertical offset lies between -0.5 and 0.5, because method_43057 yields a
                    // value from 0 to 1.
                    double y = level.field_9229.method_43057() - 0.5f;
                    double z = playerDirection.field_1352 * class_3532.method_15374(zRand) + playerDirection.field_1350 * class_3532.method_15362(zRand);

                    // The direction is scaled by a random factor from 0 to 5. For example, with a
                    // look vector of (1,0,0) and both angles 0, x is 1 and z is 0 before y and the
                    // scaling are applied.
                    class_243 offsetDir = new class_243(x,y,z).method_1021(level.field_9229.method_43057() * 5f);
                    if(!level.method_27983().equals(ModDimensions.ARTHA_LEVEL_KEY)){     //outside Artha: tighter spread, spawned closer to the player
                        // Outside Artha the 0 to 5 scale shrinks to 0 to 0.05, and the -3 step
                        // leaves the base point two blocks ahead of the eye.
                        offsetDir = offsetDir.method_1021(0.01);
                        spawnPos = spawnPos.method_1019(player.method_5828(1.0f).method_1021(-3.0));
                    }

                    FuryProjectile furyProjectile = new FuryProjectile(ModProjectiles.FURY_PROJECTILE, level);
                    furyProjectile.method_33574(spawnPos.method_1019(offsetDir));
                    // Each projectile flies along the current look vector at speed 8, whatever its
                    // offset. method_7432 records the player as owner.
                    furyProjectile.method_18799(player.method_5828(1.0f).method_1021(speed));
                    furyProjectile.method_7432(player);
                    // The sound plays at the player's position with volume 10 and a pitch between
                    // 0.3 and 1.3.
                    level.method_8396(null, player.method_23312(), class_3417.field_26944, class_3419.field_15248, 10 , 0.3f + level.field_9229.method_43057());
                    level.method_8649(furyProjectile);

                    // The local count and the stored component are lowered separately, and the
                    // component is re-read before one is subtracted. isAttacking is cleared once
                    // the local count reaches zero.
                    projectiles--;
                    itemStack.method_57379(ModDataComponentTypes.FURY_STAFF_CHARGES, itemStack.method_57825(ModDataComponentTypes.FURY_STAFF_CHARGES, 0) - 1);
                    if(projectiles == 0){
                        isAttacking = false;
                    }
                }
            }
        }
    }

    /**
     * Item use sets the 15-tick cooldown on both sides. On the server only, it triggers the attack
     * animation on this stack's GeckoLib id and overwrites the charges (it does not add to them)
     * with 3 plus method_39332(0, 2). For example, a roll of 1 stores 4, giving projectiles on the
     * next four inventory ticks.
     */
    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 interactionHand) {


        class_1799 stack = player.method_5998(interactionHand);
        player.method_7357().method_7906(this, 15);

        if (!level.field_9236) {
            triggerAnim(player, GeoItem.getOrAssignId(stack, (class_3218) level), "controller", "staff_of_fury.attack");

            stack.method_57379(ModDataComponentTypes.FURY_STAFF_CHARGES, 3 + level.field_9229.method_39332(0,2));
        }

        return super.method_7836(level, player, interactionHand);
    }


    /**
     * The controller calls this predicate. While isAttacking is false it keeps requesting the idle
     * loop, and returning CONTINUE keeps the controller running either way.
     */
    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> animationState) {
        if(!isAttacking){
            animationState.getController().setAnimation(RawAnimation.begin().thenLoop("staff_of_fury.idle"));
        }

        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A transition length of 0 switches animations instantly. "controller" and
        // "staff_of_fury.attack" must match the strings passed to triggerAnim in method_7836.
        var controller = new AnimationController<>(this,"controller", 0, this::predicate);
        controller.triggerableAnim("staff_of_fury.attack", RawAnimation.begin().thenPlay("staff_of_fury.attack"));
        controllers.add(controller);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
