// Stand-in for the game: a player with a game mode, item cooldowns, an inventory, touch and melee attack.
package net.minecraft.world.entity.player;

import net.minecraft.stats.Stat;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final Inventory inventory = new Inventory(this);
    private GameType gameMode = GameType.SURVIVAL;

    public Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.createLivingAttributes().add(Attributes.ATTACK_DAMAGE, 1.0)
                .add(Attributes.MOVEMENT_SPEED, 0.1).add(Attributes.ATTACK_SPEED);
    }

    public void setGameMode(GameType gameMode) {
        this.gameMode = gameMode;
    }

    public boolean isCreative() {
        return gameMode == GameType.CREATIVE;
    }

    @Override
    public boolean isSpectator() {
        return gameMode == GameType.SPECTATOR;
    }

    @Override
    public boolean canBeSeenAsEnemy() {
        return !isCreative() && super.canBeSeenAsEnemy();
    }

    @Override
    public float getEyeHeight() {
        return 1.62F;
    }

    public ItemCooldowns getCooldowns() {
        return cooldowns;
    }

    public Inventory getInventory() {
        return inventory;
    }

    /** Statistics are not kept by the stand-in. */
    public void awardStat(Stat<?> stat) {
    }

    /** Creative and spectator players take only damage that bypasses invulnerability. */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        if ((isCreative() || isSpectator()) && !source.is(DamageTypeTags.BYPASSES_INVULNERABILITY)) {
            return false;
        }
        return super.hurt(source, amount);
    }

    @Override
    public void tick() {
        super.tick();
        cooldowns.tick();
    }

    /** Touches whatever it stands in, as the game's players do. */
    @Override
    public void aiStep() {
        super.aiStep();
        // Unlike the game, a player with no health still touches entities.
        if (!isSpectator()) {
            for (Entity entity : level().getEntities(this, getBoundingBox().inflate(1.0, 0.5, 1.0))) {
                if (!entity.isRemoved()) {
                    entity.playerTouch(this);
                }
            }
        }
    }

    /** A melee blow with the attack damage of the held item; on a hit the item has its say and wears. */
    public void attack(Entity target) {
        ItemStack weapon = getMainHandItem();
        // The game scales this by attack cooldown and adds critical hits, knockback and sweeps,
        // none of which happen here.
        float damage = (float) getAttributeValue(Attributes.ATTACK_DAMAGE);
        if (target.hurt(damageSources().playerAttack(this), damage) && target instanceof LivingEntity living) {
            weapon.hurtEnemy(living, this);
        }
    }
}
