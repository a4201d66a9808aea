/*
 * Defines five slime variants as enum constants whose constructor arguments carry each variant's
 * stats, spit projectile settings and spawn-egg colours. The constructor derives three texture
 * locations from the variant name. Other code looks a variant up by its numeric id through byId
 * and reads values through the getters. The only computed values are the hitbox width and the
 * derived names and texture paths.
 */
package com.VelteLor.Entity;

import java.util.Arrays;
import java.util.Comparator;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

/**
 * All five slime variants in one enum holding the tunables every variant
 * feature reads: body size, combat stats, spit arc, egg colours, textures.
 */
public enum SlimeVariant {
    //                 hp   dmg  spd  size        sDmg sVel sGrav range
    SEA    (0, "sea",    8f, 2.0f, 0.30f, 1.5f,      6f, 3.5f, 0.005f, 24f, 0x2FA8E8, 0x04253F, true),
    FOREST (1, "forest", 30f, 5f, 0.30f, 2.0f,       3f, 1.2f, 0.03f, 14f, 0x6BDC1E, 0x12330A, false),
    LAVA   (2, "lava",   22f, 4f, 0.32f, 2.0f,       3f, 1.2f, 0.03f, 14f, 0xF2551E, 0x2B0500, true),
    ROT    (3, "rot",    24f, 4f, 0.28f, 2.0f,       3f, 1.2f, 0.03f, 14f, 0xB01832, 0x1B0206, false),
    AXID   (4, "axid",    6f, 3.0f, 0.30f, 1.5f,     3f, 1.4f, 0.03f, 18f, 0xEBD21A, 0x3A3000, true);

    /**
     * Lookup table sorted by id. With the ids 0 to 4 as listed, each array index equals the
     * variant's id whatever the declaration order.
     */
    private static final SlimeVariant[] BY_ID = Arrays.stream(values())
        .sorted(Comparator.comparingInt(SlimeVariant::getId))
        .toArray(SlimeVariant[]::new);

    /** Bounding-box width per unit of {@code size}. */
    private static final float HITBOX_PER_SIZE = 0.51f;

    private final int id;
    private final String name;
    private final float maxHealth;
    private final float attackDamage;
    private final float moveSpeed;
    private final float size;
    private final float spitDamage;
    private final float spitVelocity;
    private final float spitGravity;
    private final float spitRange;
    private final int eggPrimary;
    private final int eggSecondary;
    private final ResourceLocation texture;
    /**
     * Null for variants built with glows false, which in the table are FOREST and ROT.
     */
    @Nullable
    private final ResourceLocation glowTexture;
    private final ResourceLocation ballTexture;

    SlimeVariant(
        int id, String name,
        float maxHealth, float attackDamage, float moveSpeed, float size,
        float spitDamage, float spitVelocity, float spitGravity, float spitRange,
        int eggPrimary, int eggSecondary, boolean glows
    ) {
        this.id = id;
        this.name = name;
        this.maxHealth = maxHealth;
        this.attackDamage = attackDamage;
        this.moveSpeed = moveSpeed;
        this.size = size;
        this.spitDamage = spitDamage;
        this.spitVelocity = spitVelocity;
        this.spitGravity = spitGravity;
        this.spitRange = spitRange;
        this.eggPrimary = eggPrimary;
        this.eggSecondary = eggSecondary;
        // All three textures live in the "veltelor" namespace under textures/entity and are named
        // from the variant name; FOREST, for example, gets textures/entity/forest_slime.png.
        this.texture = ResourceLocation.fromNamespaceAndPath("veltelor", "textures/entity/" + name + "_slime.png");
        // Only variants passed glows true get a glow layer path, e.g. LAVA gets
        // textures/entity/lava_slime_glow.png.
        this.glowTexture = glows
            ? ResourceLocation.fromNamespaceAndPath("veltelor", "textures/entity/" + name + "_slime_glow.png")
            : null;
        this.ballTexture = ResourceLocation.fromNamespaceAndPath("veltelor", "textures/entity/slime_ball/" + name + ".png");
    }

    public static SlimeVariant byId(int id) {
        // floorMod wraps any id into range instead of throwing, so byId(5) returns SEA (5 mod 5 =
        // 0) and byId(-1) returns AXID (-1 floorMod 5 = 4).
        return BY_ID[Math.floorMod(id, BY_ID.length)];
    }

    public int getId() {
        return this.id;
    }

    /** The variant's entity name, e.g. "forest_slime". */
    public String entityName() {
        return this.name + "_slime";
    }

    public String gelName() {
        // Gives names such as "sea_gel", matching the raw gel item ids registered in ModItems.
        return this.name + "_gel";
    }

    public float getMaxHealth() {
        return this.maxHealth;
    }

    public float getAttackDamage() {
        return this.attackDamage;
    }

    public float getMoveSpeed() {
        return this.moveSpeed;
    }

    public float getSize() {
        return this.size;
    }

    public float getHitboxSize() {
        // Scales the size into a hitbox width: FOREST's size 2.0 gives 1.02, SEA's 1.5 gives
        // 0.765.
        return this.size * HITBOX_PER_SIZE;
    }

    public float getSpitDamage() {
        return this.spitDamage;
    }

    public float getSpitVelocity() {
        return this.spitVelocity;
    }

    /** Gravity applied to the spit projectile. */
    public float getSpitGravity() {
        return this.spitGravity;
    }

    /** Aim range for firing the spit. */
    public float getSpitRange() {
        return this.spitRange;
    }

    public int getEggPrimary() {
        return this.eggPrimary;
    }

    public int getEggSecondary() {
        return this.eggSecondary;
    }

    public int getColor() {
        // Shares the primary egg colour rather than holding a separate value.
        return this.eggPrimary;
    }

    public ResourceLocation getTexture() {
        return this.texture;
    }

    @Nullable
    public ResourceLocation getGlowTexture() {
        return this.glowTexture;
    }

    public ResourceLocation getBallTexture() {
        return this.ballTexture;
    }
}
