package com.VelteLor.Client;

import com.VelteLor.Entity.SlimeBall;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws a spat slime ball as a camera-facing quad with its variant's ball texture.
 */
public class SlimeBallRenderer extends EntityRenderer<SlimeBall> {
    /**
     * Half a block: quad() is one block wide at scale 1, so the ball is drawn 0.5 wide.
     */
    private static final float SIZE = 0.5F;

    public SlimeBallRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void render(SlimeBall ball, float yRot, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        poseStack.pushPose();
        // The quad is drawn around the centre of the box, not at its feet.
        poseStack.translate(0.0F, ball.getBbHeight() * 0.5F, 0.0F);
        // Billboard: always face the camera.
        poseStack.mulPose(this.entityRenderDispatcher.cameraOrientation());
        poseStack.scale(SIZE, SIZE, SIZE);
        // Translucent, so the texture's soft edges blend. This is the single buffer of four
        // vertices that ClientTest expects.
        VertexConsumer consumer = bufferSource.getBuffer(RenderType.entityTranslucent(this.getTextureLocation(ball)));
        quad(consumer, poseStack.last(), packedLight);
        // Popped before super.render, so the base renderer draws with the entity's own pose and
        // not the billboard's scale and rotation.
        poseStack.popPose();
        super.render(ball, yRot, partialTick, poseStack, bufferSource, packedLight);
    }

    /**
     * One square, a block wide at scale 1, centred on the origin and facing the camera once the pose
     * carries its rotation. Shared with the water-ball renderer.
     */
    static void quad(VertexConsumer consumer, PoseStack.Pose pose, int packedLight) {
        // Corners counter-clockwise from the bottom left, each with its corner of the texture.
        vertex(consumer, pose, packedLight, -0.5F, -0.5F, 0.0F, 1.0F);
        vertex(consumer, pose, packedLight, 0.5F, -0.5F, 1.0F, 1.0F);
        vertex(consumer, pose, packedLight, 0.5F, 0.5F, 1.0F, 0.0F);
        vertex(consumer, pose, packedLight, -0.5F, 0.5F, 0.0F, 0.0F);
    }

    /**
     * The pose moves the position and turns the normal. Every vertex gets the same upward normal.
     */
    private static void vertex(VertexConsumer consumer, PoseStack.Pose pose, int packedLight, float x, float y, float u, float v) {
        // White tint (-1), so the texture shows in its own colours.
        consumer.addVertex(pose, x, y, 0.0F)
                .setColor(-1)
                .setUv(u, v)
                .setOverlay(OverlayTexture.NO_OVERLAY)
                .setLight(packedLight)
                .setNormal(pose, 0.0F, 1.0F, 0.0F);
    }

    @Override
    public ResourceLocation getTextureLocation(SlimeBall ball) {
        // The texture comes from the variant, so every kind of ball shares this renderer.
        return ball.getVariant().getBallTexture();
    }
}
