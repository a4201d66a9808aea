package com.VelteLor.Client;

import com.VelteLor.Entity.BaseSlime;
import com.VelteLor.SlimeMod;

import javax.annotation.Nullable;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

/**
 * The slime model, split into three layers baked separately:
 *
 * <ul>
 *   <li>{@link #SHELL} -- the outer 16&#179; cube.</li>
 *   <li>{@link #BODY} -- the inner 10&#179; cube.</li>
 *   <li>{@link #SOLID} -- the nucleus, the eyes and the mouth.</li>
 * </ul>
 *
 * <p>Each instance holds only the parts its layer defines and animates those.</p>
 */
public class VelteLorModel extends HierarchicalModel<BaseSlime> {
	public static final ModelLayerLocation SOLID = layer("slime_solid");
	public static final ModelLayerLocation BODY = layer("slime_body");
	public static final ModelLayerLocation SHELL = layer("slime_shell");
	/**
	 * Must match the texture size used by all three layer definitions for the texOffs below to
	 * land correctly.
	 */
	private static final int TEXTURE_WIDTH = 128;
	private static final int TEXTURE_HEIGHT = 64;

	/**
	 * Resting height of the body part; setupAnim adds the squish offset to this value every frame,
	 * so both must agree.
	 */
	private static final float BODY_Y = 21.0F;
	private static final float NUCLEUS_Y = 16.0F;
	private static final float NUCLEUS_Z = 0.5F;

	private final ModelPart root;

	// all nullable: each layer bakes only some of the parts, the rest stay null
	@Nullable private final ModelPart shell;
	@Nullable private final ModelPart body;
	@Nullable private final ModelPart nucleus;
	@Nullable private final ModelPart rightEye;
	@Nullable private final ModelPart leftEye;
	@Nullable private final ModelPart mouth;

	/** Partial tick of the frame, stored in {@link #prepareMobModel} for {@link #setupAnim}. */
	private float partialTick;

	private static ModelLayerLocation layer(String name) {
		return new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath(SlimeMod.MODID, name), "main");
	}

	public VelteLorModel(ModelPart root) {
		this.root = root;
		this.shell = child("shell");
		this.body = child("body");
		this.nucleus = child("nucleus");
		this.rightEye = child("right_eye");
		this.leftEye = child("left_eye");
		this.mouth = child("mouth");
	}

	@Nullable
	private ModelPart child(String name) {
		// Missing parts give null rather than throwing, since each baked layer defines only some
		// of them.
		return this.root.hasChild(name) ? this.root.getChild(name) : null;
	}

	/** The outer 16&#179; cube. */
	public static LayerDefinition createShell() {
		MeshDefinition meshDefinition = new MeshDefinition();
		PartDefinition partDefinition = meshDefinition.getRoot();

		// Offset 24 puts the bottom of the cube at the model's ground level, with the box rising
		// 16 above it.
		partDefinition.addOrReplaceChild("shell", CubeListBuilder.create()
						.texOffs(0, 0)
						.addBox(-8.0F, -16.0F, -8.0F, 16.0F, 16.0F, 16.0F),
				PartPose.offset(0.0F, 24.0F, 0.0F)
		);

		return LayerDefinition.create(meshDefinition, TEXTURE_WIDTH, TEXTURE_HEIGHT);
	}

	/** The inner 10&#179; cube. */
	public static LayerDefinition createBody() {
		MeshDefinition meshDefinition = new MeshDefinition();
		PartDefinition partDefinition = meshDefinition.getRoot();

		partDefinition.addOrReplaceChild("body", CubeListBuilder.create()
						.texOffs(0, 32)
						.addBox(-5.0F, -10.0F, -5.0F, 10.0F, 10.0F, 10.0F),
				PartPose.offset(0.0F, BODY_Y, 0.0F)
		);

		return LayerDefinition.create(meshDefinition, TEXTURE_WIDTH, TEXTURE_HEIGHT);
	}

	/** The nucleus and the face. */
	public static LayerDefinition createSolid() {
		MeshDefinition meshDefinition = new MeshDefinition();
		PartDefinition partDefinition = meshDefinition.getRoot();

		// centred cube, so it turns about its own middle
		partDefinition.addOrReplaceChild("nucleus", CubeListBuilder.create()
						.texOffs(48, 32)
						.addBox(-3.0F, -3.0F, -3.0F, 6.0F, 6.0F, 6.0F),
				PartPose.offset(0.0F, NUCLEUS_Y, NUCLEUS_Z)
		);

		// eyes on the front face of the body, centred so their scale grows them about the middle
		partDefinition.addOrReplaceChild("right_eye", CubeListBuilder.create()
						.texOffs(64, 0)
						.addBox(-2.0F, -1.5F, -0.5F, 4.0F, 3.0F, 1.0F),
				PartPose.offset(-2.5F, 14.5F, -5.0F)
		);
		partDefinition.addOrReplaceChild("left_eye", CubeListBuilder.create()
						.texOffs(64, 8)
						.addBox(-2.0F, -1.5F, -0.5F, 4.0F, 3.0F, 1.0F),
				PartPose.offset(2.5F, 14.5F, -5.0F)
		);
		// below the eyes
		partDefinition.addOrReplaceChild("mouth", CubeListBuilder.create()
						.texOffs(64, 16)
						.addBox(-3.0F, -1.5F, -0.5F, 6.0F, 3.0F, 1.0F),
				PartPose.offset(0.0F, 18.5F, -5.0F)
		);

		return LayerDefinition.create(meshDefinition, TEXTURE_WIDTH, TEXTURE_HEIGHT);
	}

	/**
	 * Only the partial tick is kept, because setupAnim is not given one and needs it to sample the
	 * entity's interpolated values.
	 */
	@Override
	public void prepareMobModel(BaseSlime entity, float limbSwing, float limbSwingAmount, float tickDelta) {
		this.partialTick = tickDelta;
	}

	@Override
	public void setupAnim(BaseSlime entity, float limbAngle, float limbDistance, float ageInTicks, float headYaw, float headPitch) {
		// Relies on prepareMobModel having run first for this frame; otherwise the previous
		// frame's partial tick is used.
		float squish = entity.getSquish(this.partialTick);
		float coil = entity.getChargeAnim(this.partialTick);
		float leap = entity.getLeapAnim(this.partialTick);
		// the face fades out as the cover rises
		float uncovered = 1.0F - entity.getCover(this.partialTick);
		// Gives each slime its own phase so neighbours do not wobble in sync.
		float phase = entity.getId() * 1.7F;

		// slight wobble of the shell
		if (this.shell != null) {
			// X grows as Z shrinks by the same 2% at most, so the shell bulges sideways without
			// changing its overall size much.
			float swirl = Mth.sin(ageInTicks * 0.17F + phase) * 0.02F;
			this.shell.xScale = 1.0F + swirl;
			this.shell.zScale = 1.0F - swirl;
		}

		// the body sinks as the slime squishes
		if (this.body != null) {
			this.body.y = BODY_Y + squish * 1.2F;
		}

		// the nucleus drifts, shakes while charging, pushes forward on a leap and keeps turning
		if (this.nucleus != null) {
			// The second term only matters while charging, where coil is non-zero; it is a fast
			// shake on top of the slow drift.
			this.nucleus.x = Mth.sin(ageInTicks * 0.09F + phase) * 0.7F + Mth.sin(ageInTicks * 1.9F) * coil * 0.4F;
			this.nucleus.y = NUCLEUS_Y + Mth.cos(ageInTicks * 0.07F + phase) * 0.6F + squish * 1.5F;
			this.nucleus.z = NUCLEUS_Z + Mth.sin(ageInTicks * 0.11F + phase + 1.0F) * 0.6F + leap * 1.0F;

			// Rotations grow without bound with age; only their angle modulo a full turn matters
			// for display.
			this.nucleus.yRot = ageInTicks * 0.06F;
			this.nucleus.xRot = ageInTicks * 0.045F;
		}

		if (this.rightEye != null && this.leftEye != null) {
			// eyes widen on a charge or leap
			float wide = (1.0F + 0.25F * coil + 0.15F * leap) * uncovered;
			this.rightEye.xScale = wide;
			this.rightEye.yScale = wide;
			this.leftEye.xScale = wide;
			this.leftEye.yScale = wide;
		}

		if (this.mouth != null) {
			// a nearly closed mouth is hidden
			float leak = entity.getMouthOpen(this.partialTick) * uncovered;
			// Hidden below 0.03 so a near-zero scale does not leave a flat sliver visible.
			this.mouth.visible = leak > 0.03F;
			this.mouth.yScale = leak;
			// Width never drops below half, so the mouth narrows but still shows as it closes.
			this.mouth.xScale = 0.5F + 0.5F * leak;
		}
	}

	public ModelPart root() {
		return this.root;
	}

}
