// Stand-in for the game's client particle (class_703): position, velocity, gravity, age and removal, color and angle.
package net.minecraft;

public abstract class class_703 {
    protected final class_638 field_3851;
    protected double field_3858, field_3838, field_3856;
    protected double field_3874, field_3854, field_3871;
    protected double field_3852, field_3869, field_3850;
    protected boolean field_3843;
    protected int field_3866;
    protected int field_3847;
    protected float field_3844;
    protected float field_3861 = 1, field_3842 = 1, field_3859 = 1, field_3841 = 1;
    protected float field_3839, field_3857;
    protected float field_28786 = 0.98f;
    protected final class_5819 field_3840 = class_5819.method_43047();

    protected class_703(class_638 world, double x, double y, double z) {
        this.field_3851 = world;
        this.field_3858 = this.field_3874 = x;
        this.field_3838 = this.field_3854 = y;
        this.field_3856 = this.field_3871 = z;
        this.field_3847 = (int) (4.0f / (field_3840.method_43057() * 0.9f + 0.1f));
    }

    public void method_3070() {
        field_3858 = field_3874;
        field_3838 = field_3854;
        field_3856 = field_3871;
        if (field_3866++ >= field_3847) {
            method_3085();
        } else {
            field_3869 -= 0.04 * field_3844;
            method_3069(field_3852, field_3869, field_3850);
            field_3852 *= field_28786;
            field_3869 *= field_28786;
            field_3850 *= field_28786;
        }
    }

    /**
     * Adds the offset without any collision test; the game's particle clips the move against block
     * boxes and tracks whether it landed.
     */
    public void method_3069(double dx, double dy, double dz) {
        field_3874 += dx;
        field_3854 += dy;
        field_3871 += dz;
    }

    public void method_3084(float red, float green, float blue) {
        field_3861 = red;
        field_3842 = green;
        field_3859 = blue;
    }

    protected void method_3083(float alpha) {
        field_3841 = alpha;
    }

    public void method_3085() {
        field_3843 = true;
    }

    public boolean method_3086() {
        return !field_3843;
    }

    public abstract class_3999 method_18122();

    public abstract void method_3074(class_4588 consumer, class_4184 camera, float tickDelta);
}
