/*
 * Draws a water ball as one camera-facing textured quad. Its size goes from MIN_SIZE to MAX_SIZE
 * with the ball's charge, and it wobbles over time by stretching one axis while squashing the
 * other.
 */
package com.VelteLor.Client;

import com.VelteLor.Entity.WaterBall;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public class WaterBallRenderer extends EntityRenderer<WaterBall> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("veltelor", "textures/entity/water_ball.png");
    private static final float MIN_SIZE = 0.4F;
    private static final float MAX_SIZE = 0.85F;

    public WaterBallRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void render(WaterBall ball, float yRot, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // A charge of 0 gives 0.4, 1 gives 0.85, and 0.5 gives 0.625.
        float size = Mth.lerp(ball.getCharge(), MIN_SIZE, MAX_SIZE);
        // The wobble ranges over ±0.14, and the extremes repeat about every 5.7 ticks.
        float wobble = Mth.sin((ball.tickCount + partialTick) * 1.1F) * 0.14F;
        // The push and pop keep the translate, rotation and scale out of the pose stack that
        // super.render receives.
        poseStack.pushPose();
        // The quad is lifted to the middle of the bounding box so it is centred on the entity.
        poseStack.translate(0.0F, ball.getBbHeight() * 0.5F, 0.0F);
        // Billboard: always face the camera.
        poseStack.mulPose(this.entityRenderDispatcher.cameraOrientation());
        // Width and height take the wobble in opposite directions. At wobble 0.14, x is 1.14 *
        // size and y is 0.86 * size.
        poseStack.scale(size * (1.0F + wobble), size * (1.0F - wobble), size);
        VertexConsumer consumer = bufferSource.getBuffer(RenderType.entityTranslucent(TEXTURE));
        SlimeBallRenderer.quad(consumer, poseStack.last(), packedLight);
        poseStack.popPose();
        super.render(ball, yRot, partialTick, poseStack, bufferSource, packedLight);
    }

    @Override
    public ResourceLocation getTextureLocation(WaterBall ball) {
        return TEXTURE;
    }
}
