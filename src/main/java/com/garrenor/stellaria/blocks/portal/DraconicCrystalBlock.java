/*
 * Defines a block that creates a DraconicCrystalBlockEntity at each position and gives the game a
 * ticker that forwards to DraconicCrystalBlockEntity.tick. On use, it looks up the level under
 * ModDimensions.ARTHA_LEVEL_KEY and, for a class_3222 player when field_9236 is false, sends that
 * player there.
 */
package com.garrenor.stellaria.blocks.portal;

import com.garrenor.stellaria.blocks.ModBlockEntity;
import com.garrenor.stellaria.world.dimension.ModDimensions;
import com.mojang.serialization.MapCodec;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

public class DraconicCrystalBlock extends class_2237 {
    public DraconicCrystalBlock(class_4970.class_2251 properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return null;
    }

    @Override
    public @Nullable class_2586 method_10123(class_2338 pos, class_2680 state) {
        // A fresh entity is built for each placed block, holding that block's own pos and state.
        return new DraconicCrystalBlockEntity(pos, state);
    }

    @Override
    public @Nullable <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state, class_2591<T> type) {
        // The cast inside the lambda relies on method_31618 returning this ticker only when type
        // matches ModBlockEntity.DRACONIC_CRYSTAL_BLOCK_ENTITY, the same constant the entity's
        // constructor passes to super.
        return method_31618(type, ModBlockEntity.DRACONIC_CRYSTAL_BLOCK_ENTITY, (level1, pos, state1, blockEntity) -> {
            DraconicCrystalBlockEntity.tick(level1, pos, state1, (DraconicCrystalBlockEntity) blockEntity);
        });
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11456;
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
        //Logic to transport the player to The Artha Dimension
        if (!level.field_9236 && player instanceof class_3222 serverPlayer) {
            // The result is null-checked below, so when no level exists under ARTHA_LEVEL_KEY the
            // player is left where they are.
            class_3218 destination = player.method_5682().method_3847(ModDimensions.ARTHA_LEVEL_KEY);

            if (destination != null) {
                // The arrival point is fixed at x 0, y 2000, z 0, with both angle arguments 0.0F,
                // whichever crystal block was used.
                serverPlayer.method_14251(destination, 0.0, 2000.0, 0.0, 0.0F, 0.0F);
            }

        }

        // field_5812 is returned on every path, including when field_9236 is true and when the
        // lookup failed.
        return class_1269.field_5812;
    }
}
