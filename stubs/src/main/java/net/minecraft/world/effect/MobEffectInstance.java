// Stand-in for the game: an effect on an entity, with its duration and amplifier.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.LivingEntity;

public class MobEffectInstance {
    private final Holder<MobEffect> effect;
    private int duration;
    private int amplifier;

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible,
            boolean showIcon) {
        this(effect, duration, amplifier);
    }

    public MobEffectInstance(Holder<MobEffect> effect, int duration) {
        this(effect, duration, 0);
    }

    public Holder<MobEffect> getEffect() {
        return effect;
    }

    public int getAmplifier() {
        return amplifier;
    }

    /** A stronger, or equally strong and longer, instance replaces this one's values. */
    public boolean update(MobEffectInstance other) {
        if (other.amplifier > amplifier || other.amplifier == amplifier && other.duration > duration) {
            amplifier = other.amplifier;
            duration = other.duration;
            return true;
        }
        return false;
    }

    /** Applies the effect if due, counts down; false once the effect has run out or asked to end. */
    public boolean tick(LivingEntity entity) {
        // A duration of -1 ends the effect at once here; the game treats -1 as infinite.
        if (duration <= 0) {
            return false;
        }
        boolean keep = true;
        if (effect.value().shouldApplyEffectTickThisTick(duration, amplifier)) {
            keep = effect.value().applyEffectTick(entity, amplifier);
        }
        duration--;
        return keep && duration > 0;
    }

    @Override
    public String toString() {
        return effect.unwrapKey().map(k -> k.location().toString()).orElse("effect") + " x " + (amplifier + 1)
                + ", Duration: " + duration;
    }
}
