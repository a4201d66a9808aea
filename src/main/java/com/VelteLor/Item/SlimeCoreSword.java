/*
 * Builds one diamond-tier sword per slime variant, with the same damage and speed modifiers for
 * every variant, and keeps the variant for later use. The stored variant picks the repair core,
 * and hurtEnemy uses it to add an effect before deferring to the normal sword hit. Variants with
 * no case in that switch, such as SEA, add nothing on hit.
 */
package com.VelteLor.Item;

import com.VelteLor.Effect.ModEffect;
import com.VelteLor.Entity.SlimeVariant;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.TooltipFlag;

/**
 * The variant-bearing sword family, one item per slime core (diamond-tier stats).
 * Each variant applies its own on-hit effect.
 */
public class SlimeCoreSword extends SwordItem {
    /** Every variant shares the diamond-tier statline. */
    private static final int ATTACK_DAMAGE = 3;
    private static final float ATTACK_SPEED = -2.4F;

    /**
     * Durations are in game ticks at 20 per second, so 200 is 10 s and 120 is 6 s.
     */
    private static final int FOREST_POISON_TICKS = 200; // 10 s
    private static final int ROT_POISON_TICKS = 120; // 6 s
    private static final float BURN_SECONDS = 8.0F;
    /**
     * 70 ticks is 3.5 s.
     */
    private static final int AXID_TICKS = 70;

    /**
     * Fixed at construction; it drives both the repair item and the on-hit effect.
     */
    private final SlimeVariant variant;

    public SlimeCoreSword(SlimeVariant variant, Item.Properties properties) {
        super(
                Tiers.DIAMOND,
                properties.attributes(SwordItem.createAttributes(
                        Tiers.DIAMOND, ATTACK_DAMAGE, ATTACK_SPEED)));
        this.variant = variant;
    }

    public SlimeVariant getVariant() {
        return variant;
    }

    /** Only slime cores of the matching variant repair this blade in the anvil. */
    @Override
    public boolean isValidRepairItem(ItemStack stack, ItemStack repairCandidate) {
        // Cores of any other variant are rejected, so the sword cannot be repaired with the wrong
        // core.
        return repairCandidate.is(ModItems.coreOf(variant));
    }

    @Override
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        switch (variant) {
            case FOREST -> target.addEffect(new MobEffectInstance(MobEffects.POISON, FOREST_POISON_TICKS, 0), attacker);
            case LAVA -> target.igniteForSeconds(BURN_SECONDS);
            // Amplifier 1 is Poison II, stronger but shorter than the forest variant's Poison I.
            case ROT -> target.addEffect(new MobEffectInstance(MobEffects.POISON, ROT_POISON_TICKS, 1), attacker);
            case AXID -> target.addEffect(new MobEffectInstance(ModEffect.AXID, AXID_TICKS, 1), attacker);
        }
        return super.hurtEnemy(stack, target, attacker);
    }

    @Override
    public void appendHoverText(
            ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        // Builds the tooltip key from the item's description id plus ".desc", so each variant
        // needs its own entry.
        tooltip.add(Component.translatable(getDescriptionId() + ".desc").withStyle(ChatFormatting.GRAY));
    }
}
