// Stand-in for the game: the damage sources the mod and its tests use.
package net.minecraft.world.damagesource;

import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public final class DamageSources {
    /**
     * One shared set for every level here; the game keeps a DamageSources per level, built from
     * its damage-type registry.
     */
    public static final DamageSources INSTANCE = new DamageSources();

    private static final DamageType GENERIC = type("generic");
    private static final DamageType GENERIC_KILL = type("genericKill", DamageTypeTags.BYPASSES_INVULNERABILITY);
    private static final DamageType MAGIC = type("magic");
    private static final DamageType ON_FIRE = type("onFire", DamageTypeTags.IS_FIRE, DamageTypeTags.NO_KNOCKBACK);
    private static final DamageType LAVA = type("lava", DamageTypeTags.IS_FIRE);
    private static final DamageType DROWN = type("drown", DamageTypeTags.IS_DROWNING);
    /**
     * Carries no tags here, whereas the game's explosion type is in the is_explosion tag.
     */
    private static final DamageType EXPLOSION = type("explosion");
    private static final DamageType MOB = type("mob");
    private static final DamageType PLAYER = type("player");
    private static final DamageType THROWN = type("thrown", DamageTypeTags.IS_PROJECTILE);

    private DamageSources() {
    }

    @SafeVarargs
    private static DamageType type(String msgId, TagKey<DamageType>... tags) {
        return new DamageType(msgId, Set.of(tags));
    }

    private static DamageSource source(DamageType type) {
        return new DamageSource(type, null, null);
    }

    public DamageSource generic() {
        return source(GENERIC);
    }

    public DamageSource genericKill() {
        return source(GENERIC_KILL);
    }

    public DamageSource magic() {
        return source(MAGIC);
    }

    public DamageSource onFire() {
        return source(ON_FIRE);
    }

    public DamageSource lava() {
        return source(LAVA);
    }

    public DamageSource drown() {
        return source(DROWN);
    }

    public DamageSource explosion(@Nullable Entity direct, @Nullable Entity causing) {
        return new DamageSource(EXPLOSION, direct, causing);
    }

    public DamageSource mobAttack(LivingEntity mob) {
        return new DamageSource(MOB, mob, mob);
    }

    public DamageSource playerAttack(Player player) {
        return new DamageSource(PLAYER, player, player);
    }

    public DamageSource thrown(Entity projectile, @Nullable Entity thrower) {
        return new DamageSource(THROWN, projectile, thrower);
    }
}
