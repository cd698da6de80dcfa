/*
 * Client-side polling, called once per tick from KeyBindings: each check reads current client
 * state and sends a packet when its condition holds. Movement input is forwarded every tick inside
 * Artha. Sword slashes are sent while field_1886 is held, limited by a shared ten-tick cooldown,
 * and the celestial shield sends its charge count while that key is down. Each method returns
 * early when field_1724 or field_1687 is null.
 */
package com.garrenor.stellaria.logic.keyBinds;

import com.garrenor.stellaria.component.ModDataComponentTypes;
import com.garrenor.stellaria.items.ModItems;
import com.garrenor.stellaria.items.stellariaWeaponTypes.StellarSwordWeapon;
import com.garrenor.stellaria.logic.StellariaConstants;
import com.garrenor.stellaria.packet.ArthaMovementC2S;
import com.garrenor.stellaria.packet.ResetShieldChargesC2S;
import com.garrenor.stellaria.packet.SlashAttackC2S;
import com.garrenor.stellaria.world.dimension.ModDimensions;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_1829;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_744;

public abstract class KeybindingsListeners {

    /**
     * A static countdown: checkSwordSlash lowers it by one per call, even outside Artha, and sets
     * it to 10 on each slash.
     */
    static int swingCurrentCooldown = 0;
    public static void movementListener(class_310 client){
        if (client.field_1724 == null || client.field_1687 == null) {
            return;
        }

        class_744 input = client.field_1724.field_3913;
        float forwardImpulse = input.field_3905;
        float leftImpulse = input.field_3907;
        boolean jump = input.field_3904;
        boolean shift = input.field_3903;


        // The packet is sent on every tick in Artha, whether or not the input changed.
        if(client.field_1724.method_37908().method_27983().equals(ModDimensions.ARTHA_LEVEL_KEY)){
            ClientPlayNetworking.send(new ArthaMovementC2S(forwardImpulse, leftImpulse, jump, shift));
        }



    }

    public static void checkSwordSlash(class_310 client){
        if (client.field_1724 == null || client.field_1687 == null) {
            return;
        }

        int swingCooldown = 10;
        // Decrementing before the check means a held key slashes every tenth tick. The counter is
        // set to 10 on a slash, then falls from 9 to 0 over the next ten calls.
        if(swingCurrentCooldown > 0)
            swingCurrentCooldown--;

        if(client.field_1724.method_37908().method_27983().equals(ModDimensions.ARTHA_LEVEL_KEY)) {
            if (client.field_1690.field_1886.method_1434() && swingCurrentCooldown <= 0) {
                // Only class_1829 items slash. StellarSwordWeapon supplies its own type; any other
                // sword sends the VANILLA ordinal 0.
                if(client.field_1724.method_6047().method_7909() instanceof class_1829 heldItem) {

                    int sword = StellariaConstants.VANILLA.ordinal();
                    swingCurrentCooldown = swingCooldown;

                    if(client.field_1724.method_6047().method_7909() instanceof StellarSwordWeapon stellarSwordWeapon){
                        sword = stellarSwordWeapon.getSwordType();
                    }

                    // The sound and the method_6104 swing run locally before the packet is sent.
                    client.field_1724.method_5783(class_3417.field_14706, 0.2f, 1.0f);
                    client.field_1724.method_6104(client.field_1724.method_6058());
                    ClientPlayNetworking.send(new SlashAttackC2S(sword));
                }
            }
        }
    }

    //  ------------------------------ FOR CELESTIAL SHIELD ATTACK  ------------------------------

    public static void checkCelestialShieldAttack(class_310 client){
        if (client.field_1724 == null || client.field_1687 == null) {
            return;
        }

        class_1799 itemStack = client.field_1724.method_6047();

        if(itemStack.method_31574(ModItems.CELESTIAL_SHIELD) && itemStack.method_57826(ModDataComponentTypes.SHIELD_CHARGES)){

            int nrOfCharges = itemStack.method_57824(ModDataComponentTypes.SHIELD_CHARGES);

            // With no cooldown here, the packet repeats on every tick the key stays down while the
            // stack still reads a positive count.
            if(client.field_1690.field_1886.method_1434() && nrOfCharges > 0) {

                ClientPlayNetworking.send(new ResetShieldChargesC2S(nrOfCharges));
            }
        }
    }
}
