/*
 * Moves the held sea slime sword into a raised pose while the player is drawing it. When that
 * stack is not the item in use, it returns false and the default hand transform applies. usedTicks
 * counts the ticks since use began, including partial ticks. From it, raise reaches 1 after three
 * ticks and charge reaches 1 at SeaSlimeSword.FULL_CHARGE_TICKS.
 */
package com.VelteLor.Client;

import com.VelteLor.Item.SeaSlimeSword;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;

public class SeaSwordPose implements IClientItemExtensions {
    private static final float UPRIGHT_DEGREES = 35.0F;

    @Override
    public boolean applyForgeHandTransform(PoseStack poseStack, LocalPlayer player, HumanoidArm arm, ItemStack stack, float partialTick, float equippedProgress, float swingProgress) {
        if (!player.isUsingItem() || player.getUseItem() != stack) {
            return false;
        }

        int side = arm == HumanoidArm.RIGHT ? 1 : -1;
        // The remaining ticks count down from the use duration, so this counts up. For example,
        // duration 100 with 90 remaining and partialTick 0.5 gives 100 - (90 - 0.5 + 1) = 9.5
        // ticks.
        float usedTicks = stack.getUseDuration(player) - (player.getUseItemRemainingTicks() - partialTick + 1.0F);
        float charge = Mth.clamp(usedTicks / SeaSlimeSword.FULL_CHARGE_TICKS, 0.0F, 1.0F);
        float raise = Mth.clamp(usedTicks / 3.0F, 0.0F, 1.0F);
        // Slight tremble once fully charged.
        float ready = charge >= 1.0F ? Mth.sin(usedTicks * 1.3F) * 0.006F : 0.0F;

        // side mirrors x for the left hand. As raise grows, x moves from 0.56 to 0.62 and z pushes
        // from -0.72 out to -1.0, while equippedProgress lowers the whole pose.
        poseStack.translate(side * Mth.lerp(raise, 0.56F, 0.62F), -0.52F + raise * 0.02F + charge * 0.05F + ready + equippedProgress * -0.6F, Mth.lerp(raise, -0.72F, -1.0F));
        poseStack.mulPose(Axis.ZP.rotationDegrees(side * UPRIGHT_DEGREES * raise));
        return true;
    }
}
