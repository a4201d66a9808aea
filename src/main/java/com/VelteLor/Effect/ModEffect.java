/*
 * Collects the mod's mob effects in one deferred register and exposes the axid effect as a holder.
 * register must be given the mod event bus so the deferred entries get created during
 * registration.
 */
package com.VelteLor.Effect;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModEffect {
    /**
     * Every effect here is registered under the "veltelor" namespace, so this one's id is
     * veltelor:axid.
     */
    public static final DeferredRegister<MobEffect> EFFECTS =
            DeferredRegister.create(BuiltInRegistries.MOB_EFFECT, "veltelor");

    /**
     * Harmful category with colour 0xAED22E; the supplier delays constructing Axid until
     * registration runs.
     */
    public static final Holder<MobEffect> AXID = EFFECTS.register("axid",
            () -> new Axid(MobEffectCategory.HARMFUL, 0xAED22E));

    public static void register(IEventBus bus) {
        EFFECTS.register(bus);
    }
}
