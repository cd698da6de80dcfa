// Stand-in for the game's movement input (class_744): forward/sideways impulse, jumping and sneaking.
package net.minecraft;

public class class_744 {
    public float field_3907;
    public float field_3905;
    public boolean field_3904;
    public boolean field_3903;
}
