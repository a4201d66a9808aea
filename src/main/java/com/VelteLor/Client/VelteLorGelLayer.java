package com.VelteLor.Client;

import com.VelteLor.Entity.BaseSlime;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.util.FastColor;

/**
 * Draws one translucent gel sub-model over the slime, copying the parent model's pose. An
 * invisible slime that should glow is drawn as an outline instead.
 */
public class VelteLorGelLayer extends RenderLayer<BaseSlime, VelteLorModel> {
	/**
	 * A separate model instance, so posing it never disturbs the parent model's parts.
	 */
	private final VelteLorModel gel;
	private final boolean inner;

	/**
	 * @param inner whether this is the inner gel, which fades out as the slime's cover rises and
	 *              is not drawn when seen from inside the slime
	 */
	public VelteLorGelLayer(RenderLayerParent<BaseSlime, VelteLorModel> parent, EntityModelSet models, ModelLayerLocation layer, boolean inner) {
		super(parent);
		this.gel = new VelteLorModel(models.bakeLayer(layer));
		this.inner = inner;
	}

	@Override
	public void render(PoseStack matrices, MultiBufferSource vertexConsumers, int light, BaseSlime entity, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
		// an invisible slime is only drawn when it should appear glowing, and then as an outline
		boolean outline = Minecraft.getInstance().shouldEntityAppearGlowing(entity) && entity.isInvisible();
		// The outer gel always draws at full alpha; only the inner one follows the cover, e.g.
		// cover 0.75 gives alpha 0.25.
		float alpha = this.inner ? 1.0F - entity.getCover(tickDelta) : 1.0F;
		// nearly transparent gel is skipped altogether
		if (entity.isInvisible() && !outline || alpha < 0.02F) {
			return;
		}
		// the inner gel is not drawn for a viewer inside the slime
		if (this.inner && VelteLorRenderer.isSeenFromInside(entity)) {
			return;
		}

		VertexConsumer consumer = outline
				? vertexConsumers.getBuffer(RenderType.outline(this.getTextureLocation(entity)))
				: vertexConsumers.getBuffer(RenderType.entityTranslucent(this.getTextureLocation(entity)));
		// Copying the parent's properties first keeps the gel in step with the main model before
		// its own animation runs.
		this.getParentModel().copyPropertiesTo(this.gel);
		this.gel.prepareMobModel(entity, limbAngle, limbDistance, tickDelta);
		this.gel.setupAnim(entity, limbAngle, limbDistance, animationProgress, headYaw, headPitch);
		// white tint, with the cover fade as alpha
		int color = FastColor.ARGB32.colorFromFloat(alpha, 1.0F, 1.0F, 1.0F);
		this.gel.renderToBuffer(matrices, consumer, light, LivingEntityRenderer.getOverlayCoords(entity, 0.0F), color);
	}
}
