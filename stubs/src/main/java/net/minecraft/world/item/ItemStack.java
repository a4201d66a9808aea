// Stand-in for the game: a count of an item with its components, damage and enchantments.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((Item) null, 0);

    @Nullable
    private final Item item;
    private int count;
    /** Components set on this stack over the item's defaults. */
    private final Map<DataComponentType<?>, Object> patch = new HashMap<>();
    private final Map<Holder<Enchantment>, Integer> enchantments = new LinkedHashMap<>();

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public boolean isEmpty() {
        return item == null || item == Items.AIR || count <= 0;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public boolean is(Item other) {
        return getItem() == other;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int count) {
        if (this != EMPTY) {
            this.count = count;
        }
    }

    public void shrink(int amount) {
        setCount(count - amount);
    }

    /** The stack's own value of a component, else the item's default, else null. */
    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<T> type) {
        return patch.containsKey(type) ? (T) patch.get(type) : getItem().component(type);
    }

    public ItemStack copy() {
        if (isEmpty()) {
            return EMPTY;
        }
        ItemStack copy = new ItemStack(item, count);
        copy.patch.putAll(patch);
        copy.enchantments.putAll(enchantments);
        return copy;
    }

    public Rarity getRarity() {
        // Only the component decides here, while the game raises an enchanted stack's rarity,
        // common and uncommon to rare and rare to epic.
        Rarity rarity = get(DataComponents.RARITY);
        return rarity == null ? Rarity.COMMON : rarity;
    }

    // ---- damage ----

    public int getMaxDamage() {
        Integer max = get(DataComponents.MAX_DAMAGE);
        return max == null ? 0 : max;
    }

    public boolean isDamageableItem() {
        return getMaxDamage() > 0;
    }

    public int getDamageValue() {
        Integer damage = get(DataComponents.DAMAGE);
        return damage == null ? 0 : damage;
    }

    public void setDamageValue(int damage) {
        // Damage is clamped only below, at zero, while the game also caps it at the maximum
        // damage.
        patch.put(DataComponents.DAMAGE, Math.max(0, damage));
    }

    /**
     * Wears the stack by {@code amount}; once worn through it breaks (its count drops to 0).
     * Creative players wear nothing.
     */
    public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
        if (!isDamageableItem() || entity instanceof Player player && player.isCreative()) {
            return;
        }
        // The amount is used as given here, while the game first lowers it by the Unbreaking
        // enchantment and never wears a stack with the unbreakable component.
        int damage = getDamageValue() + amount;
        setDamageValue(damage);
        if (damage >= getMaxDamage()) {
            shrink(1);
            setDamageValue(0);
        }
    }

    // ---- enchantments ----

    /** Sets the level unless the stack already has a higher one. */
    public void enchant(Holder<Enchantment> enchantment, int level) {
        enchantments.merge(enchantment, level, Math::max);
    }

    public int getEnchantmentLevel(Holder<Enchantment> enchantment) {
        return enchantments.getOrDefault(enchantment, 0);
    }

    public boolean supportsEnchantment(Holder<Enchantment> enchantment) {
        return getItem().supportsEnchantment(this, enchantment);
    }

    // ---- use, passed to the item ----

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return getItem().use(level, player, hand);
    }

    public UseAnim getUseAnimation() {
        return getItem().getUseAnimation(this);
    }

    public int getUseDuration(LivingEntity entity) {
        return getItem().getUseDuration(this, entity);
    }

    public void onUseTick(Level level, LivingEntity user, int remainingUseDuration) {
        getItem().onUseTick(level, user, this, remainingUseDuration);
    }

    public void releaseUsing(Level level, LivingEntity user, int timeLeft) {
        getItem().releaseUsing(this, level, user, timeLeft);
    }

    /** The item's reaction to a landed blow; if it counts, the item then wears as its postHurtEnemy says. */
    public boolean hurtEnemy(LivingEntity target, Player attacker) {
        // No item-used statistic is awarded here, unlike the game when the blow counts.
        boolean used = getItem().hurtEnemy(this, target, attacker);
        if (used) {
            getItem().postHurtEnemy(this, target, attacker);
        }
        return used;
    }

    @Override
    public String toString() {
        return getCount() + " " + getItem();
    }
}
