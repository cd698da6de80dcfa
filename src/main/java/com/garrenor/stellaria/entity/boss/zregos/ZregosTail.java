/*
 * A Zregos chain segment with only parent and head links and no child link. Its index is a plain
 * field rather than tracked data. Damage it takes goes to the head, scaled by that index, and the
 * segment itself never reports a hit. Each server tick it pulls toward its parent when more than 2
 * blocks away, dies with the head, and is discarded when the head cannot be resolved. Each tick it
 * also turns toward its velocity, more slowly than a body segment.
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

public class ZregosTail extends class_1588 implements GeoEntity {


    private static float baseHP = 1000;
    private static float baseDMG = 8;
    private static float baseArmor = 2;
    /**
     * A plain field, not tracked data. It is not synced, but it is saved, so it survives reloads.
     */
    private int index = 0;

    // individuate body children by ID and parents by ID

    //0 -> firstInLine (1st child), n -> lastInLine
    private static class_2940<Optional<UUID>> bodyParent = class_2945.method_12791(ZregosTail.class, class_2943.field_13313);
    /**
     * The head link is resolved through the server world by getHead, and tick and the damage
     * method depend on it.
     */
    private static class_2940<Optional<UUID>> head = class_2945.method_12791(ZregosTail.class, class_2943.field_13313);



    public ZregosTail(class_1299<? extends class_1588> entityType, class_1937 level) {
        super(entityType, level);
    }

    public static class_5132.class_5133 setAtributes() {
        // This builds the same attribute set as a body segment, from the hostile-mob defaults and
        // the static base values.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, baseHP)
                .method_26868(class_5134.field_23719, 4)
                .method_26868(class_5134.field_23721, baseDMG)
                .method_26868(class_5134.field_23724, baseArmor)
                .method_26868(class_5134.field_23722, 4);
    }

    public void setIndex(int i) {
        // The value is not range-checked. It feeds the damage scaling and is saved with the
        // entity's NBT.
        index = i;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Lookups resolve only on a server world, so following and the lifetime checks run there
        // alone.
        if (!method_37908().field_9236)
        {
            if(getBodyParent()!=null)
            {
                double parentDistance = Vec3Helper.ETEdistance(this, getBodyParent());
                // Within 2 blocks the current velocity is kept.
                if(parentDistance>2)
                {
                    followParent(parentDistance);
                }
            }

            // A dead head kills this segment, and a head that cannot be resolved discards it
            // without a death.
            if(getHead()!=null && getHead().method_29504())
            {
                method_5768();
            }
            //if the head entity was removed, remove yourself
            if(getHead()==null)
            {
                method_31472();
            }
        }

        class_243 vec3 = this.method_18798();
        // With both previous angles at exactly zero, the angles snap to the velocity direction
        // before smoothing.
        if (field_5982 == 0.0f && field_6004 == 0.0f) {
            double horizontalDist = vec3.method_37267();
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
        // Each tick the angles move only 20% toward the velocity direction, so this segment turns
        // more gradually than a body segment.
        this.method_36457(class_3532.method_17821(0.2f, this.field_6004, targetPitch));
        this.method_36456(class_3532.method_17821(0.2f, this.field_5982, targetYaw));
        this.field_6283 = this.method_36454();
        this.field_6241 = this.method_36454();
    }

    @Override
    public void method_5982() {}

    private void followParent(double distance)
    {
        class_243 direction = getBodyParent().method_19538().method_1020(this.method_19538()).method_1029();
        // The speed is half the gap: a tail 4 blocks from its parent moves 2 per tick, and the
        // changed-velocity flag syncs it.
        this.method_18799(direction.method_1021(distance/2));
        this.field_6037 = true;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {}

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return null;
    }

    //Entity DATA
    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        // Only the two link keys are registered, because index is not tracked here.
        builder.method_56912(bodyParent, Optional.empty());
        builder.method_56912(head, Optional.empty());
    }

    @Override
    public boolean method_5643(class_1282 damageSource, float amount) {

        class_1588 head = getHead();
        if (head != null) {

            // This starts at 1.0, below the body's 1.2. Index 0 gives 1.0 and index 35 gives 0.5,
            // and from index 67 on the clamp holds it at 0.05.
            float dmgModif = 1.0f + (-1/70.0f)*getIndex();

            //Clamp dmgModif to avoid negative values
            dmgModif = Math.max(0.05f, dmgModif);
            float easedDmgModif = Easing.EASE_IN_SINE.ease(dmgModif);
            head.method_5643(damageSource, amount * easedDmgModif);
        }
        // No health is lost here and no hit is reported. Without a resolvable head, the damage has
        // no effect.
        return false;
    }

    @Override
    public void method_5652(class_2487 compoundTag) {
        super.method_5652(compoundTag);

        this.field_6011.method_12789(bodyParent).ifPresent((UUID uuid) -> compoundTag.method_25927("BodyParent", uuid));
        this.field_6011.method_12789(head).ifPresent((UUID uuid) -> compoundTag.method_25927("head", uuid));
        // index is written as a plain int and read straight back into the field.
        compoundTag.method_10569("index", index);
    }

    @Override
    public void method_5749(class_2487 compoundTag) {
        super.method_5749(compoundTag);

        if (compoundTag.method_25928("BodyParent"))
        {
            UUID uuid = compoundTag.method_25926("BodyParent");
            this.field_6011.method_12778(bodyParent, Optional.of(uuid));
        }
        if(compoundTag.method_25928("head"))
        {
            UUID uuid = compoundTag.method_25926("head");
            this.field_6011.method_12778(head, Optional.of(uuid));
        }
        // A missing key leaves index at 0.
        if (compoundTag.method_10545("index")) {
            index = compoundTag.method_10550("index");
        }
    }

    @Override
    public boolean method_30948() {
        return false;
    }


    public class_1588 getBodyParent() {
        // The result is null when the link is unset, off the server, or when no loaded entity
        // matches. A found entity is cast to a hostile mob.
        Optional<UUID> optional = this.field_6011.method_12789(bodyParent);

        if (optional.isEmpty()) {return null;}

        if (this.method_37908() instanceof class_3218 serverLevel) {
            return (class_1588) serverLevel.method_14190(optional.get());
        }
        return null;
    }

    public void setBodyParent(UUID uuid) {
        this.field_6011.method_12778(bodyParent, Optional.ofNullable(uuid));
    }

    public class_1588 getHead() {

        // This resolves the head link the same way as getBodyParent.
        Optional<UUID> optional = this.field_6011.method_12789(head);

        if (optional.isEmpty()) {return null;}
        if (this.method_37908() instanceof class_3218 serverLevel) {
            return (class_1588) serverLevel.method_14190(optional.get());
        }

        return null;
    }

    public void setHead(UUID uuid){
        // Passing null clears the head link, and the tail is then discarded on its next server
        // tick.
        this.field_6011.method_12778(head, Optional.ofNullable(uuid));
    }
}
