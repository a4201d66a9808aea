/*
 * Draws slime entities as a solid base model with five layers stacked on top. The slime's shadow
 * fades as it covers a swallowed entity. scale gives a volume-keeping squash, breathing, charge
 * jitter and leap tilt, then stretches the body around any enveloped entity's bounding box. The
 * base model is skipped when the camera is the swallowed entity's first-person view.
 */
package com.VelteLor.Client;

import com.VelteLor.Entity.BaseSlime;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

public class VelteLorRenderer extends MobRenderer<BaseSlime, VelteLorModel> {
    private static final float SHADOW_PER_SIZE = 0.25F;

    public VelteLorRenderer(EntityRendererProvider.Context context) {
        super(context, new VelteLorModel(context.bakeLayer(VelteLorModel.SOLID)), SHADOW_PER_SIZE);
        // Layers draw in the order they are added, so the order here sets how the gel and glow
        // passes overlap: first a glow pass, then body gel and glow, then shell gel and glow.
        this.addLayer(new VelteLorGlowLayer(this, context.getModelSet(), null));
        this.addLayer(new VelteLorGelLayer(this, context.getModelSet(), VelteLorModel.BODY, true));
        this.addLayer(new VelteLorGlowLayer(this, context.getModelSet(), VelteLorModel.BODY));
        this.addLayer(new VelteLorGelLayer(this, context.getModelSet(), VelteLorModel.SHELL, false));
        this.addLayer(new VelteLorGlowLayer(this, context.getModelSet(), VelteLorModel.SHELL));
    }

    // True when the camera is the first-person view of the entity this slime has swallowed.
    static boolean isSeenFromInside(BaseSlime slime) {
        Minecraft minecraft = Minecraft.getInstance();
        // All three checks must hold, so a third-person camera or a different camera entity still
        // sees the full slime.
        return slime.isEnveloping()
                && slime.getEnvelopedEntity() == minecraft.getCameraEntity()
                && minecraft.options.getCameraType().isFirstPerson();
    }

    @Override
    public void render(BaseSlime slime, float yRot, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // The shadow scales with variant size and disappears as cover goes to 1. For example, size
        // 2 with cover 0 gives 0.25 * 2 = 0.5, and cover 0.5 gives 0.25.
        this.shadowRadius = SHADOW_PER_SIZE * slime.variant().getSize() * (1.0F - slime.getCover(partialTick));
        super.render(slime, yRot, partialTick, poseStack, bufferSource, packedLight);
    }

    @Override
    protected void scale(BaseSlime slime, PoseStack poseStack, float partialTick) {
        float ticks = slime.tickCount + partialTick;
        // Half the variant size is the base scale on every axis before squash.
        float base = slime.variant().getSize() * 0.5F;
        float charge = slime.getChargeAnim(partialTick);
        float jump = slime.getLeapAnim(partialTick);
        float cover = slime.getCover(partialTick);
        // The phase offset uses the entity id so that neighbouring slimes do not breathe in step.
        float breath = Mth.sin(ticks * 0.12F + slime.getId() * 1.7F) * 0.025F;
        // Squash keeps volume: horizontal axes shrink as the height grows.
        float tall = (1.0F + slime.getSquish(partialTick) * 0.45F) * (1.0F + breath);
        // With squish 1 and no breath, tall is 1.45 and wide is about 0.83, so tall * wide * wide
        // stays 1.
        float wide = 1.0F / Mth.sqrt(tall);
        float width = wide * base;
        float depth = wide * base;
        float height = tall * base;
        float outside = 1.0F - cover;

        // The horizontal jitter grows with charge and base size and is zero when the slime is not
        // charging.
        poseStack.translate(Mth.sin(ticks * 2.7F) * 0.03F * charge * base, 0.0F, Mth.cos(ticks * 3.1F) * 0.03F * charge * base);
        // The slime tilts forward while leaping and backward while charging, and multiplying by
        // outside removes the tilt once it fully covers a target.
        poseStack.mulPose(Axis.XP.rotationDegrees((jump * 16.0F - charge * 10.0F) * outside));

        // Stretch around the swallowed entity's bounding box.
        LivingEntity target = slime.getEnvelopedEntity();
        // Each dimension is blended toward the target's box by cover. Width and depth use 1.4
        // times the target width with the lurch applied in opposite directions, and height uses
        // 1.15 times the target height.
        if (target != null && cover > 0.0F) {
            float lurch = Mth.sin(ticks * 0.35F) * 0.06F;
            width = Mth.lerp(cover, width, target.getBbWidth() * 1.4F * (1.0F + lurch));
            depth = Mth.lerp(cover, depth, target.getBbWidth() * 1.4F * (1.0F - lurch));
            height = Mth.lerp(cover, height, target.getBbHeight() * 1.15F);
        }

        poseStack.scale(width * 0.999F, height * 0.999F, depth * 0.999F);
    }

    @Override
    protected @Nullable RenderType getRenderType(BaseSlime slime, boolean bodyVisible, boolean translucent, boolean glowing) {
        // A null render type makes the living-entity renderer skip the base model, while the
        // layers are still given their turn.
        return isSeenFromInside(slime) ? null : super.getRenderType(slime, bodyVisible, translucent, glowing);
    }

    @Override
    public ResourceLocation getTextureLocation(BaseSlime slime) {
        return slime.variant().getTexture();
    }
}
