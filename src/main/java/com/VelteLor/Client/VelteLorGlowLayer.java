/*
 * Draws a slime variant's glow texture as an emissive pass over the slime, using the eyes render
 * type with a fixed light value and a slowly pulsing grey tint. When a model layer is given, the
 * layer's own sub-model is posed from the parent model and animated before drawing; otherwise the
 * parent model is drawn as it stands. Nothing is drawn for a variant without a glow texture, for
 * an invisible slime, or for a viewer inside the slime.
 */
package com.VelteLor.Client;

import com.VelteLor.Entity.BaseSlime;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import javax.annotation.Nullable;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FastColor;
import net.minecraft.util.Mth;

public class VelteLorGlowLayer extends RenderLayer<BaseSlime, VelteLorModel> {
	@Nullable
	private final VelteLorModel gel;

	public VelteLorGlowLayer(RenderLayerParent<BaseSlime, VelteLorModel> parent, EntityModelSet models, @Nullable ModelLayerLocation layer) {
		super(parent);
		// A null layer leaves gel null, which makes render fall back to the parent model.
		this.gel = layer == null ? null : new VelteLorModel(models.bakeLayer(layer));
	}

	@Override
	public void render(PoseStack matrices, MultiBufferSource vertexConsumers, int light, BaseSlime entity, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
		ResourceLocation texture = entity.variant().getGlowTexture();
		if (texture == null || entity.isInvisible() || VelteLorRenderer.isSeenFromInside(entity)) {
			return;
		}

		// The tint runs from 0.6 to 1.0: with animationProgress 0 and entity id 0, sin(0) is 0 and
		// glow is 0.8. Adding the id shifts each slime's phase, so nearby slimes don't pulse
		// together.
		float glow = 0.8F + 0.2F * Mth.sin(animationProgress * 0.15F + entity.getId());
		int color = FastColor.ARGB32.colorFromFloat(1.0F, glow, glow, glow);
		VertexConsumer consumer = vertexConsumers.getBuffer(RenderType.eyes(texture));
		if (this.gel == null) {
			// NO_OVERLAY keeps the hurt and death tint off the glow.
			this.getParentModel().renderToBuffer(matrices, consumer, 0xF000F0, OverlayTexture.NO_OVERLAY, color);
			return;
		}

		// Properties are copied before prepareMobModel and setupAnim, so the sub-model shares the
		// parent's flags before taking its own pose.
		this.getParentModel().copyPropertiesTo(this.gel);
		this.gel.prepareMobModel(entity, limbAngle, limbDistance, tickDelta);
		this.gel.setupAnim(entity, limbAngle, limbDistance, animationProgress, headYaw, headPitch);
		this.gel.renderToBuffer(matrices, consumer, 0xF000F0, OverlayTexture.NO_OVERLAY, color);
	}
}
