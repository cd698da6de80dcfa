/*
 * Short-lived entity that holds a scale value and a list of random crack vectors for other code to
 * read. Each method_5773 call fills crackList once when the world's field_9236 flag is set, then
 * calls method_31472 once field_6012 reaches LIFESPAN where method_8608 is false, and only then
 * runs the superclass tick.
 */
package com.garrenor.stellaria.entity.decour.zregosShatter;

import java.util.ArrayList;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2945;

public class SpawnShatter extends class_1297 {

    private final int LIFESPAN = 48;
    /**
     * Starts at 0 and changes only through addSize, which adds without any clamp or reset.
     */
    private float size = 0;
    private final int CRACK_NUMBER = 12;
    ArrayList<class_243> crackList = new ArrayList<>();

    public SpawnShatter(class_1299<?> pEntityType, class_1937 pLevel) {
        super(pEntityType, pLevel);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    public int getLIFESPAN() {
        return LIFESPAN;
    }

    @Override
    public void method_5773() {

        // The emptiness check makes this run once per instance, since initCracks always adds
        // CRACK_NUMBER (12) entries.
        if (this.method_37908().field_9236 && crackList.isEmpty()) {
            initCracks();
        }


        if (this.field_6012 >= LIFESPAN && !this.method_37908().method_8608()) {
            this.method_31472();
        }

        super.method_5773();
    }

    public ArrayList<class_243> getCrackList() {
        return crackList;
    }

    private void initCracks() {
        for (int i = 0; i < CRACK_NUMBER; i++) {
            // Each component is method_43057() * 2 - 1, so a draw of 0.25 gives -0.5.
            crackList.add(new class_243((this.field_5974.method_43057()*2)-1,(this.field_5974.method_43057()*2)-1,(this.field_5974.method_43057()*2)-1));
        }
    }

    public float getSize() {
        return size;
    }

    public void addSize(float size) {
        this.size += size;
    }


    @Override
    protected void method_5749(class_2487 pCompound) {

    }

    @Override
    protected void method_5652(class_2487 pCompound) {

    }


}
