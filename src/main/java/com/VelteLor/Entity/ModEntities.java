/*
 * Declares and registers the mod's entity types: five slime variants built through one shared
 * helper, plus two small projectiles. Every holder resolves only once ENTITY_TYPES has been
 * attached to the mod bus by register, which also attaches the particle register and two
 * listeners. The attribute listener gives each slime the attributes for its own variant. The
 * spawn-placement listener sets the rules for natural spawns: forest, lava and rot slimes spawn on
 * the ground, while sea and axid slimes spawn in water under custom checks.
 */
package com.VelteLor.Entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Registers the mod's entity types, the slimes' attributes and their spawn placements. */
public class ModEntities {
	/**
	 * Every entity type below is registered under the "veltelor" namespace; the holders stay
	 * empty until this register is attached to the mod bus in register.
	 */
	public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
			DeferredRegister.create(Registries.ENTITY_TYPE, "veltelor");

	public static final DeferredHolder<EntityType<?>, EntityType<ForestSlime>> FOREST_SLIME =
			registerSlime(SlimeVariant.FOREST, ForestSlime::new, false);

	/**
	 * Lava passes true, which makes it the only fire-immune slime; the other four pass false.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<LavaSlime>> LAVA_SLIME =
			registerSlime(SlimeVariant.LAVA, LavaSlime::new, true);

	public static final DeferredHolder<EntityType<?>, EntityType<SeaSlime>> SEA_SLIME =
			registerSlime(SlimeVariant.SEA, SeaSlime::new, false);

	public static final DeferredHolder<EntityType<?>, EntityType<RotSlime>> ROT_SLIME =
			registerSlime(SlimeVariant.ROT, RotSlime::new, false);

	public static final DeferredHolder<EntityType<?>, EntityType<AxidSlime>> AXID_SLIME =
			registerSlime(SlimeVariant.AXID, AxidSlime::new, false);

	/**
	 * A small 0.3 box tracked within 6 chunks, with its position sent every 10 ticks; it is immune
	 * to fire, unlike the water ball below.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<SlimeBall>> SLIME_BALL = ENTITY_TYPES.register(
			"slime_ball",
			() -> EntityType.Builder.<SlimeBall>of(SlimeBall::new, MobCategory.MISC)
					.sized(0.3F, 0.3F)
					.clientTrackingRange(6)
					.updateInterval(10)
					.fireImmune()
					.build("slime_ball"));

	public static final DeferredHolder<EntityType<?>, EntityType<WaterBall>> WATER_BALL = ENTITY_TYPES.register(
			"water_ball",
			() -> EntityType.Builder.<WaterBall>of(WaterBall::new, MobCategory.MISC)
					.sized(0.3F, 0.3F)
					.clientTrackingRange(6)
					.updateInterval(10)
					.build("water_ball"));

	/**
	 * Registers under the variant's entity name and uses the variant's hitbox size for both width
	 * and height. The supplier runs lazily when the registry fills, and updateInterval(1) syncs
	 * position every tick.
	 */
	private static <T extends BaseSlime> DeferredHolder<EntityType<?>, EntityType<T>> registerSlime(
			SlimeVariant variant, EntityType.EntityFactory<T> factory, boolean fireImmune
	) {
		return ENTITY_TYPES.register(
				variant.entityName(),
				() -> {
					EntityType.Builder<T> builder = EntityType.Builder.<T>of(factory, MobCategory.MONSTER)
							.sized(variant.getHitboxSize(), variant.getHitboxSize())
							.clientTrackingRange(8)
							.updateInterval(1);
					if (fireImmune) {
						builder.fireImmune();
					}
					return builder.build(variant.entityName());
				});
	}

	/**
	 * Must get the mod event bus, not the game bus, so that the registers fill and both listener
	 * events reach this class.
	 */
	public static void register(IEventBus modBus) {
		ENTITY_TYPES.register(modBus);
		ModParticles.PARTICLES.register(modBus);
		modBus.addListener(ModEntities::onAttributes);
		modBus.addListener(ModEntities::onSpawnPlacements);
	}

	/**
	 * Calling get() here is valid because this event fires after entity registration. A slime type
	 * left out would have no attributes.
	 */
	private static void onAttributes(EntityAttributeCreationEvent event) {
		event.put(FOREST_SLIME.get(), BaseSlime.createAttributes(SlimeVariant.FOREST).build());
		event.put(LAVA_SLIME.get(), BaseSlime.createAttributes(SlimeVariant.LAVA).build());
		event.put(SEA_SLIME.get(), BaseSlime.createAttributes(SlimeVariant.SEA).build());
		event.put(ROT_SLIME.get(), BaseSlime.createAttributes(SlimeVariant.ROT).build());
		event.put(AXID_SLIME.get(), BaseSlime.createAttributes(SlimeVariant.AXID).build());
	}

	/**
	 * The biome tag veltelor:volcanic, read only by the axid spawn check.
	 */
	private static final TagKey<Biome> VOLCANIC =
			TagKey.create(Registries.BIOME, ResourceLocation.fromNamespaceAndPath("veltelor", "volcanic"));

	/**
	 * With AND, each predicate here must pass together with any other predicate registered for the
	 * type. Rot uses the standard monster rule, which needs darkness; forest and lava spawn at any
	 * light level.
	 */
	private static void onSpawnPlacements(RegisterSpawnPlacementsEvent event) {
		event.register(FOREST_SLIME.get(), SpawnPlacementTypes.ON_GROUND,
				Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Monster::checkAnyLightMonsterSpawnRules,
				RegisterSpawnPlacementsEvent.Operation.AND);
		event.register(LAVA_SLIME.get(), SpawnPlacementTypes.ON_GROUND,
				Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Monster::checkAnyLightMonsterSpawnRules,
				RegisterSpawnPlacementsEvent.Operation.AND);
		event.register(ROT_SLIME.get(), SpawnPlacementTypes.ON_GROUND,
				Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Monster::checkMonsterSpawnRules,
				RegisterSpawnPlacementsEvent.Operation.AND);
		event.register(SEA_SLIME.get(), SpawnPlacementTypes.IN_WATER,
				Heightmap.Types.OCEAN_FLOOR, ModEntities::checkSeaSlimeSpawn,
				RegisterSpawnPlacementsEvent.Operation.AND);
		event.register(AXID_SLIME.get(), SpawnPlacementTypes.IN_WATER,
				Heightmap.Types.OCEAN_FLOOR, ModEntities::checkAxidSlimeSpawn,
				RegisterSpawnPlacementsEvent.Operation.AND);
	}

	/**
	 * A spawner spawn skips the water test but not the peaceful test, so sea slimes never spawn on
	 * peaceful.
	 */
	private static boolean checkSeaSlimeSpawn(
			EntityType<SeaSlime> type, ServerLevelAccessor level, MobSpawnType spawnType,
			BlockPos pos, RandomSource random
	) {
		return level.getDifficulty() != Difficulty.PEACEFUL
				&& (MobSpawnType.isSpawner(spawnType) || level.getFluidState(pos).is(FluidTags.WATER));
	}

	private static boolean checkAxidSlimeSpawn(
			EntityType<AxidSlime> type, ServerLevelAccessor level, MobSpawnType spawnType,
			BlockPos pos, RandomSource random
	) {
		// Checked first so that even spawner spawns are refused on peaceful.
		if (level.getDifficulty() == Difficulty.PEACEFUL) {
			return false;
		}
		if (MobSpawnType.isSpawner(spawnType)) {
			return true;
		}
		// Natural spawns need water at the position, plus either the volcanic biome tag or lava
		// close by.
		return level.getFluidState(pos).is(FluidTags.WATER)
				&& (level.getBiome(pos).is(VOLCANIC) || isLavaNearby(level, pos));
	}

	/**
	 * Scans an inclusive box of 17 by 9 by 17, which is 2601 blocks, and stops at the first lava
	 * found. A spot with no lava costs the full scan.
	 */
	private static boolean isLavaNearby(LevelAccessor level, BlockPos pos) {
		for (BlockPos check : BlockPos.betweenClosed(pos.offset(-8, -4, -8), pos.offset(8, 4, 8))) {
			if (level.getBlockState(check).is(Blocks.LAVA)) {
				return true;
			}
		}
		return false;
	}
}
