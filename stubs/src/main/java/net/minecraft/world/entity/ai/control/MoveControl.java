// Stand-in for the game: turns a mob toward where it wants to go and sets its walking speed.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class MoveControl {
    protected final Mob mob;
    protected double wantedX;
    protected double wantedY;
    protected double wantedZ;
    protected double speedModifier;
    protected Operation operation = Operation.WAIT;

    public MoveControl(Mob mob) {
        this.mob = mob;
    }

    public void setWantedPosition(double x, double y, double z, double speed) {
        wantedX = x;
        wantedY = y;
        wantedZ = z;
        speedModifier = speed;
        operation = Operation.MOVE_TO;
    }

    public void tick() {
        // STRAFE and JUMPING are treated as WAIT here, unlike the game.
        if (operation != Operation.MOVE_TO) {
            mob.setZza(0.0F);
            return;
        }
        operation = Operation.WAIT;
        double dx = wantedX - mob.getX();
        double dz = wantedZ - mob.getZ();
        // This stub checks only the horizontal gap, whereas the game also counts the height gap
        // and may make the mob jump.
        if (dx * dx + dz * dz < 2.5E-7) {
            mob.setZza(0.0F);
            return;
        }
        mob.setYRot(rotlerp(mob.getYRot(), (float) (Mth.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F, 90.0F));
        mob.setSpeed((float) (speedModifier * mob.getAttributeValue(Attributes.MOVEMENT_SPEED)));
    }

    /** Turns from one angle toward another by at most {@code max} degrees. */
    protected float rotlerp(float from, float to, float max) {
        float change = Mth.clamp(Mth.wrapDegrees(to - from), -max, max);
        return Mth.wrapDegrees(from + change);
    }

    public enum Operation {
        WAIT, MOVE_TO, STRAFE, JUMPING
    }
}
