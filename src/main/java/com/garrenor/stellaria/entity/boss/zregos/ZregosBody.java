/*
 * A Zregos chain segment that forwards any damage it takes to the head, scaled down by its index,
 * and never calls the inherited damage handling itself. Links to its parent, child and head are
 * UUIDs in tracked data, so they sync and are saved to NBT. The getters resolve them to live
 * entities only on a server world and return null otherwise. Each server tick the segment pulls
 * toward its parent when more than 2 blocks away, dies with the head, and is discarded when the
 * head cannot be resolved. On both sides it then turns to face its velocity.
 */
package com.garrenor.stellaria.entity.boss.zregos;

import com.garrenor.stellaria.helper.Vec3Helper;

import foundry.veil.api.client.util.Easing;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1588;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3532;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;

public class ZregosBody extends class_1588 implements GeoEntity {

    private static float baseHP = 1000;
    private static float baseDMG = 8;
    private static float baseArmor = 2;

    // individuate body children by ID and parents by ID

    //0 -> firstInLine (1st child), n -> lastInLine
    private static class_2940<Optional<UUID>> bodyChild = class_2945.method_12791(ZregosBody.class, class_2943.field_13313);
    private static class_2940<Optional<UUID>> bodyParent = class_2945.method_12791(ZregosBody.class, class_2943.field_13313);
    private static class_2940<Optional<UUID>> head      = class_2945.method_12791(ZregosBody.class, class_2943.field_13313);
    /**
     * The index scales the damage share sent to the head, so segments with higher indices pass on
     * less.
     */
    private static class_2940<Integer> index      = class_2945.method_12791(ZregosBody.class, class_2943.field_13327);

    public ZregosBody(class_1299<? extends class_1588> entityType, class_1937 level) {
        super(entityType, level);
    }

    /**
     * The attribute builder starts from the hostile-mob defaults and applies the static base
     * health, damage and armor.
     */
    public static class_5132.class_5133 setAtributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, baseHP)
                .method_26868(class_5134.field_23719, 4)
                .method_26868(class_5134.field_23721, baseDMG)
                .method_26868(class_5134.field_23724, baseArmor)
                .method_26868(class_5134.field_23722, 4);
    }

    public void setIndex(int newIndex) {
        // Index is tracked data, so clients see it and the NBT methods below persist it.
        this.field_6011.method_12778(index, newIndex);
    }

    public int getIndex() {
        return this.field_6011.method_12789(index);
    }

    @Override
    public boolean method_5643(class_1282 damageSource, float amount) {

        // With no head found, the hit has no effect at all. The method returns false either way,
        // so this segment never reports a hit.
        class_1588 head = getHead();
        if (head != null) {

            // Index 0 gives 1.2, index 14 gives 1.0 and index 70 gives 0.2. From index 81 on, the
            // clamp below holds it at 0.05.
            float dmgModif = 1.2f + (-1/70.0f)*getIndex();

            //Clamp dmgModif to avoid negative values
            dmgModif = Math.max(0.05f, dmgModif);
            // The sine ease-in curve reshapes the linear modifier before it multiplies the damage.
            float easedDmgModif = Easing.EASE_IN_SINE.ease(dmgModif);
            head.method_5643(damageSource, amount * easedDmgModif);
        }
        return false;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // The UUID lookups only resolve on a server world, so following and the lifetime checks
        // run there.
        if (!method_37908().field_9236)
        {
            if(getBodyParent()!=null)
            {
                double parentDistance = Vec3Helper.ETEdistance(this, getBodyParent());
                // Within 2 blocks the segment keeps its current velocity.
                if (parentDistance > 2) {
                    followParent(parentDistance);
                }
            }

            // Remove the body part if the head died
            if(getHead()!=null && getHead().method_29504())
            {
                method_5768();
            }
            //if the head entity was removed, remove yourself
            if(getHead()==null)
            {
                // This covers both an empty head link and a UUID that matches no loaded entity.
                method_31472();
            }
        }

        class_243 vec3 = this.method_18798();
        // While both previous angles are exactly zero, yaw and pitch snap straight to the velocity
        // direction so the smoothing below does not start from zero.
        if (field_5982 == 0.0f && field_6004 == 0.0f) {
            double horizontalDist = vec3.method_37267();
            // 57.29577951308232 is 180/π and converts atan2's radians to degrees.
            this.method_36456((float)(class_3532.method_15349(vec3.field_1352, vec3.field_1350) * 57.29577951308232));
            this.method_36457((float)(class_3532.method_15349(vec3.field_1351, horizontalDist) * 57.29577951308232));
            this.field_5982 = this.method_36454();
            this.field_6004 = this.method_36455();
        }
        double x = vec3.field_1352;
        double y = vec3.field_1351;
        double z = vec3.field_1350;
        double horizontalDist = vec3.method_37267();
        float targetYaw = (float)(class_3532.method_15349(x, z) * 57.29577951308232);
        float targetPitch = (float)(class_3532.method_15349(y, horizontalDist) * 57.29577951308232);
        // Each tick the angles move 80% of the way from the previous tick's values toward the
        // velocity direction. The tail uses 20%.
        this.method_36457(class_3532.method_17821(0.8f, this.field_6004, targetPitch));
        this.method_36456(class_3532.method_17821(0.8f, this.field_5982, targetYaw));
        // Body and head yaw copy the new yaw so every part of the model faces the same way.
        this.field_6283 = this.method_36454();
        this.field_6241 = this.method_36454();
    }

    @Override
    public void method_5982() {}

    private void followParent(double parentDistance)
    {
        class_243 direction = getBodyParent().method_19538().method_1020(this.method_19538()).method_1029();
        // The speed is half the gap, so a segment 6 blocks from its parent moves 3 per tick and
        // catches up faster the further it lags.
        this.method_18799(direction.method_1021(parentDistance/2));
        this.field_6037 = true;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {}

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return null;
    }

    @Override
    public boolean method_30948() {
        return false;
    }

    //Entity DATA
    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        // Each key read or written by this class must be registered here, starting as an empty
        // link or index 0.
        super.method_5693(builder);
        builder.method_56912(bodyChild, Optional.empty());
        builder.method_56912(bodyParent, Optional.empty());
        builder.method_56912(head, Optional.empty());
        builder.method_56912(index, 0);
    }

    @Override
    public void method_5652(class_2487 compoundTag) {
        super.method_5652(compoundTag);

        // Links are written only when present, so an unset link leaves no key and reads back
        // empty.
        this.field_6011.method_12789(bodyChild).ifPresent((UUID uuid) -> compoundTag.method_25927("BodyChild", uuid));
        this.field_6011.method_12789(bodyParent).ifPresent((UUID uuid) -> compoundTag.method_25927("BodyParent", uuid));
        this.field_6011.method_12789(head).ifPresent((UUID uuid) -> compoundTag.method_25927("head", uuid));
        compoundTag.method_10569("index", this.getIndex());
    }

    @Override
    public void method_5749(class_2487 compoundTag) {
        super.method_5749(compoundTag);

        // Keys missing from the tag leave the tracked defaults in place.
        if (compoundTag.method_25928("BodyChild")) {
            UUID uuid = compoundTag.method_25926("BodyChild");
            this.field_6011.method_12778(bodyChild, Optional.of(uuid));
        }
        if (compoundTag.method_25928("BodyParent")) {
            UUID uuid = compoundTag.method_25926("BodyParent");
            this.field_6011.method_12778(bodyParent, Optional.of(uuid));
        }
        if (compoundTag.method_25928("head")) {
            UUID uuid = compoundTag.method_25926("head");
            this.field_6011.method_12778(head, Optional.of(uuid));
        }
        if (compoundTag.method_10545("index")) {
            this.field_6011.method_12778(index, compoundTag.method_10550("index"));
        }
    }

    public class_1588 getBodyChild() {

        // The result is null when the link is unset, on the client, or when no loaded entity has
        // the UUID. A found entity is cast to a hostile mob.
        Optional<UUID> optional = this.field_6011.method_12789(bodyChild);

        if (optional.isEmpty()) {
            return null;
        }

        if (this.method_37908() instanceof class_3218 serverLevel) {
            return (class_1588) serverLevel.method_14190(optional.get());
        }

        return null;
    }

    public void setBodyChild(UUID uuid) {
        // Passing null clears the link, because ofNullable turns it into an empty value.
        this.field_6011.method_12778(bodyChild, Optional.ofNullable(uuid));
    }

    public class_1588 getBodyParent() {

        // This uses the same resolution as getBodyChild, applied to the parent link.
        Optional<UUID> optional = this.field_6011.method_12789(bodyParent);

        if (optional.isEmpty()) {
            return null;
        }

        if (this.method_37908() instanceof class_3218 serverLevel) {
            return (class_1588) serverLevel.method_14190(optional.get());
        }

        return null;
    }

    public void setBodyParent(UUID uuid) {
        this.field_6011.method_12778(bodyParent, Optional.ofNullable(uuid));
    }

    public class_1588 getHead() {

        // This uses the same resolution as getBodyChild, applied to the head link.
        Optional<UUID> optional = this.field_6011.method_12789(head);

        if (optional.isEmpty()) {
            return null;
        }

        if (this.method_37908() instanceof class_3218 serverLevel) {
            return (class_1588) serverLevel.method_14190(optional.get());
        }

        return null;
    }

    public void setHead(UUID uuid) {
        this.field_6011.method_12778(head, Optional.ofNullable(uuid));
    }
}
