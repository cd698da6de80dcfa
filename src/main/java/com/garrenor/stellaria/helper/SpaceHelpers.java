package com.garrenor.stellaria.helper;

import net.minecraft.class_238;
import net.minecraft.class_243;

public class SpaceHelpers {

    // Creates a bounding box from the same point (vec) on each direction a given amount (size)
    public static class_238 createEvenBox(class_243 pos, double size){
        return new class_238(pos.field_1352+(size/2), pos.field_1351+(size/2), pos.field_1350+(size/2), pos.field_1352-(size/2), pos.field_1351-(size/2), pos.field_1350-(size/2));
    }

}
