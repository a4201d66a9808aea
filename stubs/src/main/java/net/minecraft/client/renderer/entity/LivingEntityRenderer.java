// Stand-in for the game: draws a living entity's model, then its layers.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T>
        implements RenderLayerParent<T, M> {
    protected M model;
    protected final List<RenderLayer<T, M>> layers = new ArrayList<>();

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
        this.shadowRadius = shadowRadius;
    }

    public final boolean addLayer(RenderLayer<T, M> layer) {
        return layers.add(layer);
    }

    @Override
    public M getModel() {
        return model;
    }

    /**
     * Turns to the entity's facing, flips into model space, calls scale, poses the model, draws it
     * with getRenderType (unless that is null), then the layers. Limbs do not swing in the stand-in.
     */
    @Override
    public void render(T entity, float yRot, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int light) {
        poseStack.pushPose();
        float ageInTicks = entity.tickCount + partialTick;
        // Uses yBodyRot as is; the game blends it with last tick's rotation by partialTick and
        // adds death and sleep turns.
        poseStack.mulPose(Axis.YP.rotationDegrees(180.0F - entity.yBodyRot));
        poseStack.scale(-1.0F, -1.0F, 1.0F);
        scale(entity, poseStack, partialTick);
        poseStack.translate(0.0F, -1.501F, 0.0F);
        float headPitch = entity.getXRot();
        model.riding = entity.isPassenger();
        model.prepareMobModel(entity, 0.0F, 0.0F, partialTick);
        // Head yaw is 0; the game passes head yaw less body yaw.
        model.setupAnim(entity, 0.0F, 0.0F, ageInTicks, 0.0F, headPitch);
        boolean glowing = Minecraft.getInstance().shouldEntityAppearGlowing(entity);
        // Translucent is always false; the game sets it when the body is invisible yet still seen
        // by the player.
        RenderType renderType = getRenderType(entity, !entity.isInvisible(), false, glowing);
        if (renderType != null) {
            model.renderToBuffer(poseStack, buffers.getBuffer(renderType), light, getOverlayCoords(entity, 0.0F), -1);
        }
        if (!entity.isSpectator()) {
            for (RenderLayer<T, M> layer : layers) {
                layer.render(poseStack, buffers, light, entity, 0.0F, 0.0F, partialTick, ageInTicks, 0.0F, headPitch);
            }
        }
        poseStack.popPose();
        super.render(entity, yRot, partialTick, poseStack, buffers, light);
    }

    protected void scale(T entity, PoseStack poseStack, float partialTick) {
    }

    @Nullable
    protected RenderType getRenderType(T entity, boolean bodyVisible, boolean translucent, boolean glowing) {
        ResourceLocation texture = getTextureLocation(entity);
        if (translucent) {
            return RenderType.entityTranslucent(texture);
        }
        if (bodyVisible) {
            return model.renderType(texture);
        }
        return glowing ? RenderType.outline(texture) : null;
    }

    public static int getOverlayCoords(LivingEntity entity, float whiteOverlay) {
        return OverlayTexture.pack(OverlayTexture.u(whiteOverlay), OverlayTexture.v(entity.hurtTime > 0));
    }
}
