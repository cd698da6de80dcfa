// Stand-in for GeckoLib's GeoRenderer: the render hook chain shared by entity, item and block renderers.
package software.bernie.geckolib.renderer;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.util.Color;

/**
 * Runs each draw as preRender, actuallyRender and postRender inside one pushed pose; reRender
 * repeats that order with the re-render flag set.
 */
public interface GeoRenderer<T extends GeoAnimatable> {
    GeoModel<T> getGeoModel();

    long getInstanceId(T animatable);

    /** The texture the chain draws with: each renderer's getTextureLocation (not declared here, see GeoEntityRenderer). */
    class_2960 renderTexture(T animatable);

    default class_1921 getRenderType(T animatable, class_2960 texture, class_4597 bufferSource, float partialTick) {
        return class_1921.method_23578(texture);
    }

    default Color getRenderColor(T animatable, float partialTick, int packedLight) {
        return Color.WHITE;
    }

    /** render -> preRender, actuallyRender, postRender; the buffer comes from the provider for getRenderType. */
    default void defaultRender(class_4587 poseStack, T animatable, class_4597 bufferSource, class_1921 renderType, class_4588 buffer,
                               float yaw, float partialTick, int packedLight) {
        poseStack.method_22903();
        int colour = getRenderColor(animatable, partialTick, packedLight).argbInt();
        // The overlay is fixed here; the library's getPackedOverlay can tint a hurt entity red.
        int packedOverlay = class_4608.field_21444;
        BakedGeoModel model = getGeoModel().getBakedModel(getGeoModel().getModelResource(animatable));
        if (renderType == null) {
            renderType = getRenderType(animatable, renderTexture(animatable), bufferSource, partialTick);
        }
        if (buffer == null && renderType != null) {
            buffer = bufferSource.getBuffer(renderType);
        }
        // The library fires a pre-render event that can cancel the draw, applies its render layers
        // around actuallyRender and fires a post-render event; none of that happens here.
        preRender(poseStack, animatable, model, bufferSource, buffer, false, partialTick, packedLight, packedOverlay, colour);
        actuallyRender(poseStack, animatable, model, renderType, bufferSource, buffer, false, partialTick, packedLight, packedOverlay, colour);
        postRender(poseStack, animatable, model, bufferSource, buffer, false, partialTick, packedLight, packedOverlay, colour);
        poseStack.method_22909();
    }

    default void preRender(class_4587 poseStack, T animatable, BakedGeoModel model, class_4597 bufferSource, class_4588 buffer,
                           boolean isReRender, float partialTick, int packedLight, int packedOverlay, int colour) {
    }

    /** Bones are not drawn: the baked model records the draw (render type, pose, light, overlay, colour). */
    default void actuallyRender(class_4587 poseStack, T animatable, BakedGeoModel model, class_1921 renderType, class_4597 bufferSource,
                                class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, int colour) {
        model.recordRender(renderType, poseStack.method_23760().method_23761(), packedLight, packedOverlay, colour);
    }

    default void postRender(class_4587 poseStack, T animatable, BakedGeoModel model, class_4597 bufferSource, class_4588 buffer,
                            boolean isReRender, float partialTick, int packedLight, int packedOverlay, int colour) {
    }

    /** Draws the model again (an extra pass) without running the animations again. */
    default void reRender(BakedGeoModel model, class_4587 poseStack, class_4597 bufferSource, T animatable, class_1921 renderType,
                          class_4588 buffer, float partialTick, int packedLight, int packedOverlay, int colour) {
        poseStack.method_22903();
        preRender(poseStack, animatable, model, bufferSource, buffer, true, partialTick, packedLight, packedOverlay, colour);
        actuallyRender(poseStack, animatable, model, renderType, bufferSource, buffer, true, partialTick, packedLight, packedOverlay, colour);
        postRender(poseStack, animatable, model, bufferSource, buffer, true, partialTick, packedLight, packedOverlay, colour);
        poseStack.method_22909();
    }
}
