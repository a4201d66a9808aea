// Stand-in for the game: a level: blocks in a map over a solid floor, entities by id and by box, a tick loop.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;

public abstract class Level implements LevelAccessor {
    public final boolean isClientSide;
    public final RandomSource random = RandomSource.create();
    private final int groundY;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();
    private Difficulty difficulty = Difficulty.NORMAL;

    /** Every block at or below groundY is stone until set otherwise. */
    protected Level(boolean clientSide, int groundY) {
        this.isClientSide = clientSide;
        this.groundY = groundY;
    }

    // ---- blocks ----

    @Override
    public BlockState getBlockState(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state != null ? state : (pos.getY() <= groundY ? Blocks.STONE : Blocks.AIR).defaultBlockState();
    }

    /**
     * The state is stored as given and true is always returned; the flags are ignored and no block
     * updates happen. The game returns false when the state is unchanged.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        blocks.put(pos, state);
        return true;
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        return setBlock(pos, state, 3);
    }

    @Override
    public FluidState getFluidState(BlockPos pos) {
        return getBlockState(pos).getFluidState();
    }

    @Override
    public Holder<Biome> getBiome(BlockPos pos) {
        // Every position is plains in this stub, whatever block or height it has.
        return registryAccess().registryOrThrow(Registries.BIOME).getHolderOrThrow(Biomes.PLAINS);
    }

    public DimensionType dimensionType() {
        return DimensionType.OVERWORLD;
    }

    @Override
    public Difficulty getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(Difficulty difficulty) {
        this.difficulty = difficulty;
    }

    public RegistryAccess registryAccess() {
        return RegistryAccess.INSTANCE;
    }

    public FeatureFlagSet enabledFeatures() {
        return FeatureFlagSet.of();
    }

    /** No recipes are loaded on the stand-in. */
    public RecipeManager getRecipeManager() {
        // Each call builds a new, empty manager, where the game keeps one manager for the level.
        return new RecipeManager();
    }

    public RandomSource getRandom() {
        return random;
    }

    public DamageSources damageSources() {
        return DamageSources.INSTANCE;
    }

    // ---- entities ----

    public boolean addFreshEntity(Entity entity) {
        // This always succeeds and puts the entity over any earlier one with the same id, while
        // the game can refuse to add an entity.
        entity.setLevel(this);
        entities.put(entity.getId(), entity);
        return true;
    }

    @Nullable
    public Entity getEntity(int id) {
        return entities.get(id);
    }

    public Iterable<Entity> getAllEntities() {
        return new ArrayList<>(entities.values());
    }

    public List<Entity> getEntities(@Nullable Entity except, AABB box) {
        List<Entity> found = new ArrayList<>();
        for (Entity entity : entities.values()) {
            if (entity != except && !entity.isRemoved() && entity.getBoundingBox().intersects(box)) {
                found.add(entity);
            }
        }
        return found;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        List<T> found = new ArrayList<>();
        for (Entity entity : getEntities(null, box)) {
            if (type.isInstance(entity)) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    /** One game tick: each entity keeps its old position, counts the tick and ticks; removed ones are dropped. */
    public void tick() {
        for (Entity entity : getAllEntities()) {
            if (!entity.isRemoved()) {
                entity.setOldPosAndRot();
                entity.tickCount++;
                entity.tick();
            }
        }
        entities.values().removeIf(Entity::isRemoved);
    }

    // ---- what only a client shows ----

    public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
    }

    public void playSound(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source,
            float volume, float pitch) {
    }

    /** The game sends these to clients; the stand-in's server level has none to tell. */
    public void broadcastEntityEvent(Entity entity, byte event) {
    }
}
