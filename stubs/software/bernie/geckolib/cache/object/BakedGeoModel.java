// Stand-in for GeckoLib's BakedGeoModel: no bones are loaded; it records each time a renderer draws it.
package software.bernie.geckolib.cache.object;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import org.joml.Matrix4f;

/**
 * This stub has no bones, whereas GeckoLib's BakedGeoModel is a record of top-level bones and
 * model properties.
 */
public class BakedGeoModel {
    public final class_2960 resource;
    public int renderCount;
    public class_1921 lastRenderType;
    public Matrix4f lastPose;
    public int lastPackedLight;
    public int lastPackedOverlay;
    public int lastColour;

    public BakedGeoModel(class_2960 resource) {
        this.resource = resource;
    }

    public void recordRender(class_1921 renderType, Matrix4f pose, int packedLight, int packedOverlay, int colour) {
        renderCount++;
        lastRenderType = renderType;
        lastPose = new Matrix4f(pose);
        lastPackedLight = packedLight;
        lastPackedOverlay = packedOverlay;
        lastColour = colour;
    }
}
