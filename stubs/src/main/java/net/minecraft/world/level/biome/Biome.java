// Stand-in for the game: a biome, with its temperature and (empty) spawn settings.
package net.minecraft.world.level.biome;

public class Biome {
    private final float baseTemperature;
    private final MobSpawnSettings mobSettings = new MobSpawnSettings();

    public Biome(float baseTemperature) {
        this.baseTemperature = baseTemperature;
    }

    public float getBaseTemperature() {
        return baseTemperature;
    }

    public MobSpawnSettings getMobSettings() {
        return mobSettings;
    }
}
