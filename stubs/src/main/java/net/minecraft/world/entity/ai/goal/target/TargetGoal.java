// Stand-in for the game: a goal that picks the mob's target and keeps it while it stays in reach.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

public abstract class TargetGoal extends Goal {
    protected final Mob mob;
    protected final boolean mustSee;
    @Nullable
    protected LivingEntity targetMob;
    private int unseenTicks;

    protected TargetGoal(Mob mob, boolean mustSee) {
        this.mob = mob;
        this.mustSee = mustSee;
        setFlags(EnumSet.of(Goal.Flag.TARGET));
    }

    protected double getFollowDistance() {
        return mob.getAttributeValue(Attributes.FOLLOW_RANGE);
    }

    @Override
    public boolean canContinueToUse() {
        LivingEntity target = mob.getTarget() != null ? mob.getTarget() : targetMob;
        // The game also drops a target that is on the mob's own team, a check this stub does not
        // make.
        if (target == null || !mob.canAttack(target) || mob.distanceToSqr(target) > getFollowDistance() * getFollowDistance()) {
            return false;
        }
        if (mustSee) {
            unseenTicks = mob.hasLineOfSight(target) ? 0 : unseenTicks + 1;
            if (unseenTicks > reducedTickDelay(60)) {
                return false;
            }
        }
        mob.setTarget(target);
        return true;
    }

    @Override
    public void start() {
        unseenTicks = 0;
    }

    @Override
    public void stop() {
        mob.setTarget(null);
        targetMob = null;
    }

    protected boolean canAttack(@Nullable LivingEntity target) {
        return target != null && target != mob && mob.canAttack(target) && (!mustSee || mob.hasLineOfSight(target));
    }
}
