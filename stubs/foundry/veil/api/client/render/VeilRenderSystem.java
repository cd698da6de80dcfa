// Stand-in for Veil's render system entry (foundry.veil.api.client.render.VeilRenderSystem): the one renderer.
package foundry.veil.api.client.render;

public class VeilRenderSystem {
    private static final VeilRenderer RENDERER = new VeilRenderer();

    public static VeilRenderer renderer() {
        return RENDERER;
    }
}
