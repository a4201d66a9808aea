// Stand-in for the game: a tool material (uses and damage bonus).
package net.minecraft.world.item;

public interface Tier {
    int getUses();

    float getAttackDamageBonus();
}
