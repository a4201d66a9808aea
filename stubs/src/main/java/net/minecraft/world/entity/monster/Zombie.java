// Stand-in for the game: a plain zombie that strikes its target when in reach.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Zombie extends Monster {
    private int attackCooldown;

    public Zombie(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // The game also gives zombies a reinforcements-chance attribute, which is left out here.
        return Monster.createMonsterAttributes().add(Attributes.FOLLOW_RANGE, 35.0).add(Attributes.MOVEMENT_SPEED, 0.23)
                .add(Attributes.ATTACK_DAMAGE, 3.0).add(Attributes.ARMOR, 2.0);
    }

    /** Walks at its target and strikes it once every 20 ticks within reach. */
    @Override
    protected void serverAiStep() {
        LivingEntity target = getTarget();
        if (target != null && target.isAlive()) {
            getMoveControl().setWantedPosition(target.getX(), target.getY(), target.getZ(), 1.0);
            if (--attackCooldown <= 0 && isWithinMeleeAttackRange(target)) {
                attackCooldown = 20;
                doHurtTarget(target);
            }
        }
        super.serverAiStep();
    }
}
