// Stand-in for GeckoLib's GeoEntityRenderer: an entity renderer drawing through a GeoModel and its hook chain.
package software.bernie.geckolib.renderer;

import net.minecraft.class_1297;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.model.GeoModel;

/**
 * Renders an entity through the GeoRenderer hook chain. It turns the pose by the lerped yaw and
 * runs the animations only on the first pass, then hands over to the base entity renderer.
 */
public class GeoEntityRenderer<T extends class_1297 & GeoAnimatable> extends class_897<T> implements GeoRenderer<T> {
    protected final GeoModel<T> model;
    protected T animatable;

    public GeoEntityRenderer(class_5617.class_5618 context, GeoModel<T> model) {
        super(context);
        this.model = model;
    }

    @Override
    public GeoModel<T> getGeoModel() {
        return model;
    }

    @Override
    public long getInstanceId(T animatable) {
        return animatable.method_5628();
    }

    @Override
    public class_2960 method_3931(T animatable) {
        return model.getTextureResource(animatable);
    }

    /** Declared on the erased type, as the remapped library's bridge is; the texture comes from method_3931. */
    @SuppressWarnings("unchecked")
    public class_2960 getTextureLocation(GeoAnimatable animatable) {
        return method_3931((T) animatable);
    }

    @Override
    public class_2960 renderTexture(T animatable) {
        return getTextureLocation(animatable);
    }

    @Override
    public void method_3936(T entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        this.animatable = entity;
        defaultRender(poseStack, entity, bufferSource, null, null, entityYaw, partialTick, packedLight);
    }

    @Override
    public void actuallyRender(class_4587 poseStack, T animatable, BakedGeoModel model, class_1921 renderType, class_4597 bufferSource,
                               class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, int colour) {
        poseStack.method_22903();
        float yaw = class_3532.method_16439(partialTick, animatable.field_5982, animatable.method_36454());
        applyRotations(animatable, poseStack, animatable.field_6012 + partialTick, yaw, partialTick, 1f);
        if (!isReRender) {
            AnimationState<T> state = new AnimationState<>();
            getGeoModel().handleAnimations(animatable, getInstanceId(animatable), state, animatable.getTick(animatable) + partialTick);
        }
        poseStack.method_46416(0, 0.01f, 0);
        GeoRenderer.super.actuallyRender(poseStack, animatable, model, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, colour);
        poseStack.method_22909();
    }

    /** After the model: the base entity renderer's own pass (name tag in the game). */
    @Override
    public void postRender(class_4587 poseStack, T animatable, BakedGeoModel model, class_4597 bufferSource, class_4588 buffer,
                           boolean isReRender, float partialTick, int packedLight, int packedOverlay, int colour) {
        if (!isReRender) {
            super.method_3936(animatable, 0, partialTick, poseStack, bufferSource, packedLight);
        }
    }

    /**
     * Only turns the model about the vertical axis; the library's version also tips dying entities
     * over and lays sleeping ones down.
     */
    protected void applyRotations(T animatable, class_4587 poseStack, float ageInTicks, float rotationYaw, float partialTick, float nativeScale) {
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(180f - rotationYaw));
    }
}
