/*
 * In-game tests check the slimes' stats, damage rules, holds, mucus effects, spawning, loot,
 * creative tabs and core swords, each running inside the "empty" structure. A mod event bus
 * listener hands the whole class to the game-test registry, and every public static method marked
 * as a game test becomes one test. Each test spawns entities at positions relative to the
 * structure, acts on them, then asserts either at once or after a delay through runAfterDelay or
 * succeedWhen. Private helpers do the repeated checks, the mob and player setup, and the loot
 * rolls. Tests share no state beyond the constant spawn point.
 */
package com.VelteLor.Entity;

import com.VelteLor.Config;
import com.VelteLor.Effect.ModEffect;
import com.VelteLor.Item.ModItems;
import com.VelteLor.Item.SeaSlimeSword;

import java.util.List;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.SmithingMenu;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmithingRecipeInput;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.RegisterGameTestsEvent;
import net.neoforged.neoforge.gametest.GameTestHolder;
import net.neoforged.neoforge.gametest.PrefixGameTestTemplate;

/** In-game checks for the slimes. */
@GameTestHolder("veltelor")
@PrefixGameTestTemplate(false)
public class SlimeGameTests {

    /**
     * Relative to the test structure, not the world; helper.spawn and helper.setBlock translate
     * it. Tests that spawn several mobs offset from it so they don't overlap, and calls that need
     * world coordinates convert it with absolutePos.
     */
    private static final BlockPos ORIGIN = new BlockPos(2, 2, 2);

    /**
     * Must be called with the mod's event bus during setup. Until RegisterGameTestsEvent fires and
     * the class is registered, none of these tests exist. With the template prefix turned off,
     * "empty" names the structure as written rather than a class-prefixed name.
     */
    public static void register(IEventBus modBus) {
        modBus.addListener((RegisterGameTestsEvent event) -> event.register(SlimeGameTests.class));
    }

    /**
     * Spawns one of each variant at the same spot and checks each straight away. The assertions
     * run before any tick, so only what the entity has on creation is tested.
     */
    @GameTest(template = "empty")
    public static void everyVariantSpawnsWithItsStats(GameTestHelper helper) {
        // helper.spawn returns the entity type's own class, which check takes as a BaseSlime.
        check(helper, helper.spawn(ModEntities.FOREST_SLIME.get(), ORIGIN), SlimeVariant.FOREST);
        check(helper, helper.spawn(ModEntities.LAVA_SLIME.get(), ORIGIN), SlimeVariant.LAVA);
        check(helper, helper.spawn(ModEntities.SEA_SLIME.get(), ORIGIN), SlimeVariant.SEA);
        check(helper, helper.spawn(ModEntities.ROT_SLIME.get(), ORIGIN), SlimeVariant.ROT);
        check(helper, helper.spawn(ModEntities.AXID_SLIME.get(), ORIGIN), SlimeVariant.AXID);
        helper.succeed();
    }

    /**
     * Compares the entity's own variant and max health with the variant's table. Max health is
     * compared with ==, so the attribute must equal the variant's value exactly, not roughly.
     */
    private static void check(GameTestHelper helper, BaseSlime slime, SlimeVariant variant) {
        helper.assertTrue(slime.variant() == variant, "wrong variant for " + variant);
        helper.assertTrue(slime.getMaxHealth() == variant.getMaxHealth(),
                variant + " max health is " + slime.getMaxHealth());
    }

    /**
     * Expects a sea slime to lose at most 1 health per blow below its full health, whatever the
     * damage type, and to die only to a blow of 8 or more. Health trace: 8, then 7 after the 7.9
     * generic blow, then 6 after fire, then 5 after the explosion, then dead after the 8 blow.
     */
    @GameTest(template = "empty")
    public static void seaSlimeOnlyFallsToOneBlowAsStrongAsItsHealth(GameTestHelper helper) {
        SeaSlime slime = helper.spawn(ModEntities.SEA_SLIME.get(), ORIGIN);
        helper.assertTrue(slime.getHealth() == 8.0F, "starts at full health");

        // 7.9 is just under the 8 full health, so it is the strongest blow that should still be
        // cut down to 1.
        slime.hurt(slime.damageSources().generic(), 7.9F);
        helper.assertTrue(slime.getHealth() == 7.0F,
                "a 7.9 blow should take off only 1, health was " + slime.getHealth());

        // Resetting invulnerableTime lets the next hurt call land in the same tick. Without it, a
        // blow no stronger than the last one would be ignored during the hit cooldown, and the
        // health asserts would fail.
        slime.invulnerableTime = 0;
        slime.hurt(slime.damageSources().onFire(), 1.0F);
        slime.invulnerableTime = 0;
        // The explosion source is built with no entities, which stands for an ownerless blast.
        slime.hurt(slime.damageSources().explosion(null, null), 5.0F);
        helper.assertTrue(slime.getHealth() == 5.0F,
                "fire and explosions are capped the same way, health was " + slime.getHealth());

        slime.invulnerableTime = 0;
        // Full health is 8 at this point in the trace, but health is 5. The blow must therefore be
        // judged against max health, not current health, for this to kill.
        slime.hurt(slime.damageSources().generic(), 8.0F);
        helper.assertTrue(slime.isDeadOrDying(), "a blow as strong as its full health should burst it");
        helper.succeed();
    }

    /**
     * A 5 blow is capped to 1, leaving 7. Fifteen ticks later the slime must be back at its max,
     * so regeneration has to make up 1 point in under a second.
     */
    @GameTest(template = "empty")
    public static void seaSlimeRegenerates(GameTestHelper helper) {
        SeaSlime slime = helper.spawn(ModEntities.SEA_SLIME.get(), ORIGIN);
        slime.hurt(slime.damageSources().generic(), 5.0F);
        helper.assertTrue(slime.getHealth() == 7.0F, "the blow should have taken off 1");
        helper.runAfterDelay(15, () -> {
            helper.assertTrue(slime.getHealth() == slime.getMaxHealth(),
                    "sea slime should heal back faster than blows wear it, health was " + slime.getHealth());
            helper.succeed();
        });
    }

    /**
     * Control case for the sea slime's cap: a blow larger than the axid slime's health must simply
     * kill it.
     */
    @GameTest(template = "empty")
    public static void otherSlimesAreNotCapped(GameTestHelper helper) {
        AxidSlime slime = helper.spawn(ModEntities.AXID_SLIME.get(), ORIGIN);
        slime.hurt(slime.damageSources().generic(), 20.0F);
        helper.assertTrue(slime.isDeadOrDying(), "axid slime (6 HP) dies to a 20 damage hit");
        helper.succeed();
    }

    /**
     * Every variant is spawned and killed at the same spot, then the gel items in the test bounds
     * are summed per variant. Each variant's gel is a separate item from ModItems.gelOf, so the
     * drops of different variants can't be mixed up.
     */
    @GameTest(template = "empty")
    public static void dropsOneToThreeGel(GameTestHelper helper) {
        // Kill one of each variant.
        for (SlimeVariant variant : SlimeVariant.values()) {
            BaseSlime slime = switch (variant) {
                case FOREST -> helper.spawn(ModEntities.FOREST_SLIME.get(), ORIGIN);
                case LAVA -> helper.spawn(ModEntities.LAVA_SLIME.get(), ORIGIN);
                case SEA -> helper.spawn(ModEntities.SEA_SLIME.get(), ORIGIN);
                case ROT -> helper.spawn(ModEntities.ROT_SLIME.get(), ORIGIN);
                case AXID -> helper.spawn(ModEntities.AXID_SLIME.get(), ORIGIN);
            };
            // genericKill with Float.MAX_VALUE kills any variant in one call, including the sea
            // slime, whose blows are capped below its full health.
            slime.hurt(slime.damageSources().genericKill(), Float.MAX_VALUE);
        }
        // The five-tick wait gives the deaths time to turn into item entities before they are
        // counted.
        helper.runAfterDelay(5, () -> {
            List<ItemEntity> drops = helper.getLevel().getEntitiesOfClass(ItemEntity.class, helper.getBounds());
            for (SlimeVariant variant : SlimeVariant.values()) {
                // Summed over all item entities, because one variant's gel may land as several
                // stacks or merge into one.
                int count = drops.stream()
                        .filter(item -> item.getItem().is(ModItems.gelOf(variant)))
                        .mapToInt(item -> item.getItem().getCount())
                        .sum();
                helper.assertTrue(count >= 1 && count <= 3,
                        variant + " dropped " + count + " gel, expected 1-3");
            }
            helper.succeed();
        });
    }

    /**
     * The forest slime holds a pig with normal AI for 110 ticks (5.5 seconds), and the test checks
     * every symptom of the hold. It then checks that 4 damage does not free the pig and that 6 in
     * all does. The 300-tick timeout covers the 110 + 3 ticks of waiting with room to spare.
     */
    @GameTest(template = "empty", timeoutTicks = 300)
    public static void envelopingRestrainsSuffocatesAndCanBeBrokenFree(GameTestHelper helper) {
        ForestSlime slime = helper.spawn(ModEntities.FOREST_SLIME.get(), ORIGIN);
        Pig pig = helper.spawn(EntityType.PIG, ORIGIN.offset(2, 0, 0));
        // AI is switched on explicitly so the slime runs its normal ticking while it holds the
        // pig.
        slime.setNoAi(false);
        slime.startEnvelop(pig);

        helper.runAfterDelay(110, () -> {
            helper.assertTrue(slime.isEnveloping(), "a hold lasts longer than five seconds now");
            // Under half a block between the two means the slime has moved onto the pig rather
            // than holding it from a distance.
            helper.assertTrue(slime.distanceTo(pig) < 0.5F, "slime should be wrapped around the pig");
            helper.assertTrue(pig.hasEffect(MobEffects.MOVEMENT_SLOWDOWN), "movement should be restricted");
            helper.assertTrue(pig.hasEffect(MobEffects.POISON) && pig.hasEffect(ModEffect.AXID),
                    "a forest hold should poison and burn with acid");
            // Air below max shows the hold hinders breathing even though the pig is not in water.
            helper.assertTrue(pig.getAirSupply() < pig.getMaxAirSupply(),
                    "breathing should be hindered, air was " + pig.getAirSupply());
            helper.assertTrue(pig.getHealth() < pig.getMaxHealth(), "contact should hurt");

            // Not enough to break free.
            slime.hurt(slime.damageSources().generic(), 4.0F);
            helper.assertTrue(slime.isEnveloping(), "4 damage should not be enough to break free");

            // 6 in total gets through the hold and it ends a moment later.
            slime.invulnerableTime = 0;
            slime.hurt(slime.damageSources().generic(), 2.0F);
            // The hold may end on a later tick than the blow, so three ticks pass before the
            // check.
            helper.runAfterDelay(3, () -> {
                helper.assertTrue(!slime.isEnveloping(), "6 damage in all should break the hold");
                helper.succeed();
            });
        });
    }

    /**
     * A survival mock player is placed about five blocks away on each axis from the slime, and the
     * slime is given it as a target directly. succeedWhen re-checks every tick until the player is
     * hurt or the 400 ticks run out.
     */
    @GameTest(template = "empty", timeoutTicks = 400)
    public static void slimeHuntsAPlayer(GameTestHelper helper) {
        ForestSlime slime = helper.spawn(ModEntities.FOREST_SLIME.get(), new BlockPos(1, 2, 1));
        Player player = helper.makeMockPlayer(GameType.SURVIVAL);
        // Close enough to be in its notice.
        player.setPos(helper.absoluteVec(new Vec3(6.5, 2.0, 6.5)));

        slime.setTarget(player);
        helper.succeedWhen(() -> helper.assertTrue(player.getHealth() < player.getMaxHealth(),
                "the slime should have hurt the player"));
    }

    /**
     * Reads the biome registry's monster spawn lists directly. Nothing is spawned, so the test
     * passes or fails at once. The last three calls check that a slime is absent from a biome
     * where it should not be found.
     */
    @GameTest(template = "empty")
    public static void slimesAreAddedToTheirBiomes(GameTestHelper helper) {
        expectSpawn(helper, Biomes.FOREST, ModEntities.FOREST_SLIME.get(), true);
        expectSpawn(helper, Biomes.SWAMP, ModEntities.FOREST_SLIME.get(), true);
        expectSpawn(helper, Biomes.SWAMP, ModEntities.ROT_SLIME.get(), true);
        expectSpawn(helper, Biomes.DESERT, ModEntities.LAVA_SLIME.get(), true);
        expectSpawn(helper, Biomes.NETHER_WASTES, ModEntities.LAVA_SLIME.get(), true);
        expectSpawn(helper, Biomes.SOUL_SAND_VALLEY, ModEntities.ROT_SLIME.get(), true);
        expectSpawn(helper, Biomes.OCEAN, ModEntities.SEA_SLIME.get(), true);
        expectSpawn(helper, Biomes.RIVER, ModEntities.SEA_SLIME.get(), true);
        expectSpawn(helper, Biomes.PLAINS, ModEntities.AXID_SLIME.get(), true);
        // And not where they don't belong.
        expectSpawn(helper, Biomes.DESERT, ModEntities.FOREST_SLIME.get(), false);
        expectSpawn(helper, Biomes.PLAINS, ModEntities.LAVA_SLIME.get(), false);
        expectSpawn(helper, Biomes.FOREST, ModEntities.ROT_SLIME.get(), false);
        helper.succeed();
    }

    /**
     * Looks the biome up in the running server's registry, so the result reflects any spawn
     * changes applied there. getOrThrow fails the test with an exception if the key is missing.
     * The type is matched by ==, since entity types are single registered instances.
     */
    private static void expectSpawn(GameTestHelper helper, ResourceKey<Biome> biome, EntityType<?> type, boolean expected) {
        Biome found = helper.getLevel().registryAccess()
                .registryOrThrow(Registries.BIOME)
                .getOrThrow(biome);
        boolean listed = found.getMobSettings()
                .getMobs(MobCategory.MONSTER)
                .unwrap().stream().anyMatch(data -> data.type == type);
        helper.assertTrue(listed == expected,
                type.getDescriptionId() + (expected ? " should" : " should not") + " spawn in " + biome.location());
    }

    /**
     * Calls the registered spawn-placement rules directly on a single position while the blocks
     * around it change. The order matters: the dry-land check runs first, before any water is
     * placed.
     */
    @GameTest(template = "empty")
    public static void waterSlimesSpawnRulesFollowTheirHabitat(GameTestHelper helper) {
        BlockPos water = ORIGIN;
        BlockPos lava = ORIGIN.offset(3, 0, 0);
        ServerLevel level = helper.getLevel();
        RandomSource random = level.getRandom();
        // checkSpawnRules works in world coordinates, while setBlock takes relative ones. The same
        // relative spot is therefore converted once here and reused for every check.
        BlockPos at = helper.absolutePos(water);

        // On dry land the sea slime does not spawn.
        helper.assertTrue(!SpawnPlacements.checkSpawnRules(ModEntities.SEA_SLIME.get(), level, MobSpawnType.NATURAL, at, random),
                "sea slime must not spawn on dry land");

        // Water without lava: the sea slime spawns, the axid slime does not.
        helper.setBlock(water, Blocks.WATER);
        // A second water block above makes the spot two blocks deep, not a single surface block.
        helper.setBlock(water.above(), Blocks.WATER);
        helper.assertTrue(SpawnPlacements.checkSpawnRules(ModEntities.SEA_SLIME.get(), level, MobSpawnType.NATURAL, at, random),
                "sea slime should spawn in water");
        helper.assertTrue(!SpawnPlacements.checkSpawnRules(ModEntities.AXID_SLIME.get(), level, MobSpawnType.NATURAL, at, random),
                "axid slime needs lava near the water");

        // Lava three blocks east of the water spot, the one change between the failing and passing
        // axid checks.
        helper.setBlock(lava, Blocks.LAVA);
        helper.assertTrue(SpawnPlacements.checkSpawnRules(ModEntities.AXID_SLIME.get(), level, MobSpawnType.NATURAL, at, random),
                "axid slime should spawn in water near lava");
        helper.succeed();
    }

    /**
     * The lava slime is spawned inside two blocks of lava. After 45 ticks it must still be at full
     * health, and its attack must have risen above its variant's base value.
     */
    @GameTest(template = "empty", timeoutTicks = 200)
    public static void lavaSlimeShrugsOffLavaAndFightsHarderInIt(GameTestHelper helper) {
        // Dropped straight into a pool of lava.
        helper.setBlock(ORIGIN, Blocks.LAVA);
        helper.setBlock(ORIGIN.above(), Blocks.LAVA);
        LavaSlime slime = helper.spawn(ModEntities.LAVA_SLIME.get(), ORIGIN);

        helper.runAfterDelay(45, () -> {
            helper.assertTrue(slime.isAlive() && slime.getHealth() == slime.getMaxHealth(),
                    "lava slime is immune to lava, health " + slime.getHealth());
            // Liquid fire around it has been making it angrier.
            double attack = slime.getAttributeValue(Attributes.ATTACK_DAMAGE);
            // Compared with the variant's base attack damage, not an exact figure, so any rise
            // from the hot surroundings passes.
            helper.assertTrue(attack > SlimeVariant.LAVA.getAttackDamage(),
                    "hot surroundings should raise attack, was " + attack);
            helper.succeed();
        });
    }

    /**
     * Acid at amplifier 6 for 40 ticks is checked at tick 30, while the effect is still on the
     * pig, for both health lost and wear on the equipped helmet.
     */
    @GameTest(template = "empty", timeoutTicks = 100)
    public static void axidEffectHurtsAndCorrodesArmor(GameTestHelper helper) {
        Pig pig = helper.spawn(EntityType.PIG, ORIGIN);
        ItemStack helmet = new ItemStack(Items.IRON_HELMET);
        pig.setItemSlot(EquipmentSlot.HEAD, helmet);

        pig.addEffect(new MobEffectInstance(ModEffect.AXID, 40, 6));
        helper.runAfterDelay(30, () -> {
            helper.assertTrue(pig.getHealth() < pig.getMaxHealth(),
                    "axid should hurt, health " + pig.getHealth());
            helper.assertTrue(helmet.getDamageValue() > 0, "axid should corrode armor");
            helper.succeed();
        });
    }

    /**
     * The helmet starts one point short of its max damage, so a single point of wear from the acid
     * breaks it and empties the head slot. Level-0 acid is then expected not to have killed the
     * pig by tick 50.
     */
    @GameTest(template = "empty", timeoutTicks = 100)
    public static void axidCanEatArmorRightThrough(GameTestHelper helper) {
        Pig pig = helper.spawn(EntityType.PIG, ORIGIN);
        ItemStack helmet = new ItemStack(Items.IRON_HELMET);
        helmet.setDamageValue(helmet.getMaxDamage() - 1);
        pig.setItemSlot(EquipmentSlot.HEAD, helmet);

        pig.addEffect(new MobEffectInstance(ModEffect.AXID, 60, 0));
        helper.runAfterDelay(50, () -> {
            helper.assertTrue(pig.getItemBySlot(EquipmentSlot.HEAD).isEmpty(),
                    "the worn-out helmet should have been eaten away");
            helper.assertTrue(pig.isAlive(),
                    "weak acid should not kill a pig in two seconds, health " + pig.getHealth());
            helper.succeed();
        });
    }

    /**
     * A pig raised to 20 health and wearing four diamond pieces, each with Protection IV, must
     * survive one full forest hold yet still take some damage.
     */
    @GameTest(template = "empty", timeoutTicks = 400)
    public static void aWellArmouredVictimOutlastsAForestHold(GameTestHelper helper) {
        Pig pig = helper.spawn(EntityType.PIG, ORIGIN.offset(2, 0, 0));
        pig.setNoAi(true);
        // Health raised so the armour, not its HP, is what is measured.
        pig.getAttribute(Attributes.MAX_HEALTH).setBaseValue(20.0);
        pig.setHealth(20.0F);

        var protection = helper.getLevel().registryAccess()
                .lookupOrThrow(Registries.ENCHANTMENT)
                .getOrThrow(Enchantments.PROTECTION);
        Item[] set = {Items.DIAMOND_HELMET, Items.DIAMOND_CHESTPLATE,
                Items.DIAMOND_LEGGINGS, Items.DIAMOND_BOOTS};
        EquipmentSlot[] slots = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
        for (int i = 0; i < set.length; i++) {
            ItemStack piece = new ItemStack(set[i]);
            // Level 4 is passed explicitly for each piece, so every slot carries the same
            // enchantment level.
            piece.enchant(protection, 4);
            pig.setItemSlot(slots[i], piece);
        }

        ForestSlime slime = helper.spawn(ModEntities.FOREST_SLIME.get(), ORIGIN);
        slime.startEnvelop(pig);
        // Check just after the hold has run its full length.
        helper.runAfterDelay(Config.HOLD_SECONDS.get() * 20 + 5, () -> {
            helper.assertTrue(!slime.isEnveloping(), "the hold should be over");
            helper.assertTrue(pig.isAlive(),
                    "a full forest hold killed a victim in Protection IV diamond");
            helper.assertTrue(pig.getHealth() < 20.0F, "it should still have hurt");
            helper.succeed();
        });
    }

    /**
     * Two pigs are held side by side, one by a sea slime and one by a forest slime, and compared
     * after 30 ticks. A third pig gets the sea variant's mucus applied directly at both strengths
     * and is checked on the spot.
     */
    @GameTest(template = "empty", timeoutTicks = 100)
    public static void seaSlimeSqueezesInsteadOfBurning(GameTestHelper helper) {
        // A pig held by a sea slime and a control pig held by a forest slime.
        Pig squeezed = helper.spawn(EntityType.PIG, new BlockPos(1, 2, 1));
        Pig control = helper.spawn(EntityType.PIG, new BlockPos(6, 2, 6));
        squeezed.setNoAi(true);
        control.setNoAi(true);
        SeaSlime sea = helper.spawn(ModEntities.SEA_SLIME.get(), new BlockPos(1, 2, 3));
        ForestSlime forest = helper.spawn(ModEntities.FOREST_SLIME.get(), new BlockPos(6, 2, 3));
        sea.startEnvelop(squeezed);
        forest.startEnvelop(control);

        // Its mucus was left on a third pig.
        Pig spat = helper.spawn(EntityType.PIG, new BlockPos(3, 2, 6));
        // Both strengths are applied before the check, so neither may leave any effect.
        SlimeEffects.apply(SlimeVariant.SEA, spat, SlimeEffects.Intensity.STRIKE, false, sea);
        SlimeEffects.apply(SlimeVariant.SEA, spat, SlimeEffects.Intensity.ENVELOP, false, sea);
        helper.assertTrue(spat.getActiveEffects().isEmpty(),
                "sea mucus should leave no effect, left " + spat.getActiveEffects());

        helper.runAfterDelay(30, () -> {
            helper.assertTrue(!squeezed.hasEffect(ModEffect.AXID),
                    "a sea slime's hold should not put acid on its victim");
            helper.assertTrue(squeezed.getHealth() < squeezed.getMaxHealth(),
                    "the hold should hurt by force alone");
            // Compared with the forest-held pig over the same 30 ticks, not with a fixed number,
            // so the check is relative to a forest slime's hold.
            helper.assertTrue(squeezed.getAirSupply() < control.getAirSupply(),
                    "a sea slime should press the air out faster than a forest slime: "
                            + squeezed.getAirSupply() + " vs " + control.getAirSupply());
            helper.succeed();
        });
    }

    /**
     * Fills relative x and z 1 to 7 and y 2 to 4 with water, a 7 by 3 by 7 pool that submerges
     * mobs spawned at y 3.
     */
    private static void fillWater(GameTestHelper helper) {
        for (int x = 1; x <= 7; x++)
            for (int y = 2; y <= 4; y++)
                for (int z = 1; z <= 7; z++)
                    helper.setBlock(new BlockPos(x, y, z), Blocks.WATER);
    }

    /** A sea slime has no intention of reaching an enemy; it holds the distance. */
    @GameTest(template = "empty", timeoutTicks = 200)
    public static void seaSlimeKeepsItsDistance(GameTestHelper helper) {
        // The slime and the pig start at the centre and the corner of the pool, about 2.8 blocks
        // apart.
        fillWater(helper);
        SeaSlime slime = helper.spawn(ModEntities.SEA_SLIME.get(), new BlockPos(4, 3, 4));
        Pig pig = helper.spawn(EntityType.PIG, new BlockPos(6, 3, 6));
        pig.setNoAi(true);

        slime.setTarget(pig);
        // Measured right after setting the target, before any tick, so it is the real starting
        // gap.
        float start = slime.distanceTo(pig);

        helper.runAfterDelay(60, () -> {
            // The gap must grow by more than a block in 60 ticks. Merely holding the distance does
            // not pass.
            helper.assertTrue(slime.distanceTo(pig) > start + 1.0F,
                    "the sea slime should have backed off, distance went from "
                            + start + " to " + slime.distanceTo(pig));
            helper.assertTrue(pig.getHealth() == pig.getMaxHealth(),
                    "backing off and shoving should not hurt");
            helper.succeed();
        });
    }

    /** But whatever comes too close is held until it is burst. */
    @GameTest(template = "empty", timeoutTicks = 200)
    public static void seaSlimeHoldsWhatComesTooCloseUntilItIsBurst(GameTestHelper helper) {
        // The pig is placed one block from the slime, close enough to be held within 20 ticks.
        fillWater(helper);
        SeaSlime slime = helper.spawn(ModEntities.SEA_SLIME.get(), new BlockPos(3, 3, 3));
        Pig pig = helper.spawn(EntityType.PIG, new BlockPos(4, 3, 3));
        pig.setNoAi(true);
        slime.setTarget(pig);

        helper.runAfterDelay(20, () -> {
            helper.assertTrue(slime.isEnveloping(), "a target right next to it should be held");

            // Blows short of its full health, however many land.
            for (int blow = 0; blow < 5; blow++) {
                slime.invulnerableTime = 0;
                slime.hurt(slime.damageSources().generic(), 7.0F);
            }
            helper.assertTrue(slime.isEnveloping() && slime.isAlive(),
                    "blows short of its full health should neither kill it nor break the hold");

            helper.runAfterDelay(20, () -> {
                helper.assertTrue(pig.getHealth() < pig.getMaxHealth(), "the hold should hurt");

                // One blow equal to its full health both kills the slime and ends the hold in the
                // same call.
                slime.invulnerableTime = 0;
                slime.hurt(slime.damageSources().generic(), 8.0F);
                helper.assertTrue(slime.isDeadOrDying() && !slime.isEnveloping(),
                        "a blow as strong as its full health should burst it and end the hold");
                helper.succeed();
            });
        });
    }

    /**
     * Table of expected mucus results per variant and strength, checked on one pig that is cleared
     * between rows. Each row lists the poison amplifier, the acid amplifier, exact fire ticks and
     * whether the pig burns. For example, LAVA ENVELOP expects no poison, acid at amplifier 0,
     * exactly 160 fire ticks and burning.
     */
    @GameTest(template = "empty")
    public static void mucusEffectsFollowTheDesign(GameTestHelper helper) {
        Pig pig = helper.spawn(EntityType.PIG, ORIGIN);
        pig.setNoAi(true);

        // Expected poison and acid amplifiers (-1 for none), fire ticks (-1 for any) and whether it burns.
        expectMucus(helper, pig, SlimeVariant.FOREST, SlimeEffects.Intensity.STRIKE, 0, -1, -1, false);
        expectMucus(helper, pig, SlimeVariant.FOREST, SlimeEffects.Intensity.ENVELOP, 0, 0, -1, false);
        expectMucus(helper, pig, SlimeVariant.ROT, SlimeEffects.Intensity.STRIKE, 0, 0, -1, false);
        expectMucus(helper, pig, SlimeVariant.ROT, SlimeEffects.Intensity.ENVELOP, 1, 1, -1, false);
        expectMucus(helper, pig, SlimeVariant.AXID, SlimeEffects.Intensity.STRIKE, -1, 1, -1, false);
        expectMucus(helper, pig, SlimeVariant.AXID, SlimeEffects.Intensity.ENVELOP, -1, 2, -1, false);
        expectMucus(helper, pig, SlimeVariant.LAVA, SlimeEffects.Intensity.STRIKE, -1, -1, 60, true);
        expectMucus(helper, pig, SlimeVariant.LAVA, SlimeEffects.Intensity.ENVELOP, -1, 0, 160, true);
        expectMucus(helper, pig, SlimeVariant.SEA, SlimeEffects.Intensity.STRIKE, -1, -1, -1, false);
        expectMucus(helper, pig, SlimeVariant.SEA, SlimeEffects.Intensity.ENVELOP, -1, -1, -1, false);
        helper.succeed();
    }

    /**
     * Clears effects and fire first, so each row sees only its own application. A negative poison
     * or acid value means the effect must be absent. A negative fireTicks skips the exact-tick
     * check but still compares the burning flag.
     */
    private static void expectMucus(GameTestHelper helper, Pig pig, SlimeVariant variant,
            SlimeEffects.Intensity intensity, int poison, int axid, int fireTicks, boolean burning) {
        pig.removeAllEffects();
        pig.clearFire();
        // Passed with no source entity, unlike the sea test, which passes the slime.
        SlimeEffects.apply(variant, pig, intensity, false, null);
        String what = variant + " " + intensity;

        MobEffectInstance p = pig.getEffect(MobEffects.POISON);
        MobEffectInstance a = pig.getEffect(ModEffect.AXID);
        // A non-negative value needs the effect present at exactly that amplifier. For example, 1
        // for ROT ENVELOP means Poison II.
        helper.assertTrue(poison < 0 ? p == null : (p != null && p.getAmplifier() == poison),
                what + ": poison " + p);
        helper.assertTrue(axid < 0 ? a == null : (a != null && a.getAmplifier() == axid),
                what + ": acid " + a);
        helper.assertTrue(pig.isOnFire() == burning && (fireTicks < 0 || pig.getRemainingFireTicks() == fireTicks),
                what + ": fire " + pig.getRemainingFireTicks());
    }

    /** Merely touching is as gentle as the ram that causes it. */
    @GameTest(template = "empty")
    public static void touchingLeavesMucusButNoWound(GameTestHelper helper) {
        ForestSlime slime = helper.spawn(ModEntities.FOREST_SLIME.get(), ORIGIN);
        Pig pig = helper.spawn(EntityType.PIG, ORIGIN.offset(1, 0, 0));
        pig.setNoAi(true);

        slime.touch(pig);

        helper.assertTrue(pig.getHealth() == pig.getMaxHealth(), "touching should not hurt");
        MobEffectInstance poison = pig.getEffect(MobEffects.POISON);
        helper.assertTrue(poison != null && poison.getAmplifier() == 0 && !pig.hasEffect(ModEffect.AXID),
                "a forest slime's touch should leave Poison I, like its ram");
        helper.succeed();
    }

    /** Being a slime of the sea, it never drowns. */
    @GameTest(template = "empty", timeoutTicks = 200)
    public static void seaSlimeBreathesUnderwater(GameTestHelper helper) {
        for (int x = 1; x <= 7; x++)
            for (int y = 2; y <= 4; y++)
                for (int z = 1; z <= 7; z++)
                    helper.setBlock(new BlockPos(x, y, z), Blocks.WATER);
        // At y 2 with water up to y 4, the sea slime is covered, which the first assert confirms
        // before the air check means anything.
        SeaSlime sea = helper.spawn(ModEntities.SEA_SLIME.get(), new BlockPos(3, 2, 3));
        ForestSlime forest = helper.spawn(ModEntities.FOREST_SLIME.get(), new BlockPos(5, 2, 5));
        sea.setNoAi(true);
        forest.setNoAi(true);

        helper.runAfterDelay(100, () -> {
            helper.assertTrue(sea.isUnderWater(), "the sea slime should be submerged for this test");
            helper.assertTrue(sea.getAirSupply() == sea.getMaxAirSupply(),
                    "sea slime should not run out of air, had " + sea.getAirSupply());
            helper.assertTrue(forest.getAirSupply() < forest.getMaxAirSupply(),
                    "other slimes still need air, had " + forest.getAirSupply());
            helper.succeed();
        });
    }

    /** The slimes have a tab of their own; the spawn eggs stay with the eggs. */
    @GameTest(template = "empty")
    public static void theModHasItsOwnCreativeTab(GameTestHelper helper) {
        // Display parameters come from the test level's enabled features and registries, and
        // operator items are turned off.
        CreativeModeTab.ItemDisplayParameters parameters =
                new CreativeModeTab.ItemDisplayParameters(
                        helper.getLevel().enabledFeatures(), false, helper.getLevel().registryAccess());
        CreativeModeTab own = ModItems.TAB.get();
        // buildContents fills the display list that getDisplayItems reads. Without it, the counts
        // below would be taken from an empty or stale list.
        own.buildContents(parameters);
        CreativeModeTab eggs =
                BuiltInRegistries.CREATIVE_MODE_TAB.getOrThrow(CreativeModeTabs.SPAWN_EGGS);
        eggs.buildContents(parameters);

        for (var item : ModItems.ITEMS.getEntries()) {
            boolean egg = item.get() instanceof SpawnEggItem;
            long inOwn = own.getDisplayItems().stream().filter(stack -> stack.is(item.get())).count();
            long withEggs = eggs.getDisplayItems().stream().filter(stack -> stack.is(item.get())).count();

            // Requiring exactly one catches an item added twice as well as one that is missing.
            helper.assertTrue(inOwn == (egg ? 0 : 1),
                    item.getId() + " is listed " + inOwn + " times in the mod's tab");
            helper.assertTrue(withEggs == (egg ? 1 : 0),
                    item.getId() + " is listed " + withEggs + " times with the spawn eggs");
        }

        // Nothing of the mod is left in the vanilla tabs.
        for (var key : List.of(CreativeModeTabs.INGREDIENTS, CreativeModeTabs.COMBAT)) {
            var vanilla = BuiltInRegistries.CREATIVE_MODE_TAB.getOrThrow(key);
            vanilla.buildContents(parameters);
            for (ItemStack stack : vanilla.getDisplayItems())
                helper.assertTrue(!BuiltInRegistries.ITEM.getKey(stack.getItem()).getNamespace().equals("veltelor"),
                        stack + " should be in the mod's own tab, not in " + key.location());
        }
        helper.succeed();
    }

    /**
     * For every variant, the core sword is compared with a fresh diamond sword. Its attribute
     * modifier component (damage and speed) and max durability must be equal. It must be repaired
     * only by its own core, and that core must be rare.
     */
    @GameTest(template = "empty")
    public static void coreSwordsHitLikeADiamondSword(GameTestHelper helper) {
        ItemStack diamond = new ItemStack(Items.DIAMOND_SWORD);
        for (SlimeVariant variant : SlimeVariant.values()) {
            ItemStack sword = new ItemStack(ModItems.swordOf(variant));
            helper.assertTrue(sword.get(DataComponents.ATTRIBUTE_MODIFIERS)
                            .equals(diamond.get(DataComponents.ATTRIBUTE_MODIFIERS)),
                    variant + " sword should have a diamond sword's damage and attack speed");
            helper.assertTrue(sword.getMaxDamage() == diamond.getMaxDamage(),
                    variant + " sword durability was " + sword.getMaxDamage());
            helper.assertTrue(sword.getItem().isValidRepairItem(sword, new ItemStack(ModItems.coreOf(variant))),
                    variant + " sword should be mended with its own core");
            // Three things must fail to repair it: a diamond, its own gel, and the core of the
            // variant with the next id.
            helper.assertTrue(!sword.getItem().isValidRepairItem(sword, new ItemStack(Items.DIAMOND))
                            && !sword.getItem().isValidRepairItem(sword, new ItemStack(ModItems.gelOf(variant)))
                            && !sword.getItem().isValidRepairItem(sword, new ItemStack(
                            ModItems.coreOf(SlimeVariant.byId(variant.getId() + 1)))),
                    variant + " sword should be mended with nothing but its own core");
            helper.assertTrue(new ItemStack(ModItems.coreOf(variant)).getRarity() == Rarity.RARE,
                    variant + " core should be rare");
        }
        helper.succeed();
    }

    /**
     * A slime's core placed onto a diamond sword in the smithing table
     * gives its sword, keeping everything on the sword.
     */
    @GameTest(template = "empty")
    public static void aCoreTurnsADiamondSwordIntoItsSlimesSword(GameTestHelper helper) {
        ServerLevel level = helper.getLevel();
        var sharpness = level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT)
                .getOrThrow(Enchantments.SHARPNESS);

        for (SlimeVariant variant : SlimeVariant.values()) {
            ItemStack used = new ItemStack(Items.DIAMOND_SWORD);
            used.enchant(sharpness, 4);
            used.setDamageValue(300);

            // Smithing input order is template, base, addition. The template is left empty, so the
            // recipe must accept a core with no template.
            SmithingRecipeInput input =
                    new SmithingRecipeInput(
                            ItemStack.EMPTY, used,
                            new ItemStack(ModItems.coreOf(variant)));
            // assemble is called on whichever recipe matches. If none matches, made is empty and
            // the assert below reports what was made.
            ItemStack made = level.getRecipeManager()
                    .getRecipeFor(RecipeType.SMITHING, input, level)
                    .map(recipe -> recipe.value().assemble(input, level.registryAccess()))
                    .orElse(ItemStack.EMPTY);

            helper.assertTrue(made.is(ModItems.swordOf(variant)),
                    "a diamond sword and a " + variant + " core should make its sword, made " + made);
            // Both the enchantment level and the exact 300 damage must carry over from the base
            // sword.
            helper.assertTrue(made.getEnchantmentLevel(sharpness) == 4 && made.getDamageValue() == 300,
                    "the sword should keep its enchantments and wear");

            // And the smithing table itself offers it.
            SmithingMenu table = new SmithingMenu(0,
                    helper.makeMockPlayer(GameType.SURVIVAL).getInventory(),
                    ContainerLevelAccess.create(level, helper.absolutePos(ORIGIN)));
            // In the smithing menu, slot 1 is the base, slot 2 the addition and slot 3 the result.
            // mayPlace is checked first so a rejected item fails with a clear message.
            helper.assertTrue(table.getSlot(1).mayPlace(used)
                            && table.getSlot(2).mayPlace(new ItemStack(ModItems.coreOf(variant))),
                    "the smithing table should take a diamond sword and a " + variant + " core");
            // A copy goes into the menu so that `used` stays untouched for later checks.
            table.getSlot(1).set(used.copy());
            table.getSlot(2).set(new ItemStack(ModItems.coreOf(variant)));
            // Filling the input slots makes the menu compute its result, which the test reads back
            // from slot 3 without taking it.
            helper.assertTrue(table.getSlot(3).getItem().is(ModItems.swordOf(variant)),
                    "the smithing table should offer the " + variant + " sword");

            // A lesser sword takes no core.
            SmithingRecipeInput cheaper =
                    new SmithingRecipeInput(
                            ItemStack.EMPTY,
                            new ItemStack(Items.IRON_SWORD),
                            new ItemStack(ModItems.coreOf(variant)));
            helper.assertTrue(level.getRecipeManager()
                            .getRecipeFor(RecipeType.SMITHING, cheaper, level).isEmpty(),
                    "a lesser sword should not take a core");

            // No crafting recipe makes the sword either.
            for (var crafting : level.getRecipeManager()
                    .getAllRecipesFor(RecipeType.CRAFTING))
                helper.assertTrue(!crafting.value().getResultItem(level.registryAccess()).is(ModItems.swordOf(variant)),
                        "the " + variant + " sword should not be craftable without a diamond sword: " + crafting.id());
        }
        helper.succeed();
    }

    /**
     * Each call makes a new survival mock player holding the variant's sword, and that player hits
     * a still pig at the given spot. The hit must do damage, and the pig is returned for effect
     * checks.
     */
    private static Pig strike(GameTestHelper helper, SlimeVariant variant, BlockPos at) {
        Pig pig = helper.spawn(EntityType.PIG, at);
        pig.setNoAi(true);
        Player player = helper.makeMockPlayer(GameType.SURVIVAL);
        player.setItemInHand(InteractionHand.MAIN_HAND,
                new ItemStack(ModItems.swordOf(variant)));
        player.attack(pig);
        helper.assertTrue(pig.getHealth() < pig.getMaxHealth(), "the " + variant + " sword should have hurt the pig");
        return pig;
    }

    /**
     * Passes only if the effect is present at exactly the given amplifier. The failure message
     * says whether it was missing or had a different amplifier.
     */
    private static void expectEffect(GameTestHelper helper, LivingEntity target,
            Holder<MobEffect> effect, int amplifier, String what) {
        MobEffectInstance instance = target.getEffect(effect);
        helper.assertTrue(instance != null && instance.getAmplifier() == amplifier,
                what + ", had " + (instance == null ? "nothing" : "amplifier " + instance.getAmplifier()));
    }

    /** Its slime's touch on a blow: Poison by tier, axid's acid, lava's heat; nothing for the sea. */
    @GameTest(template = "empty")
    public static void coreSwordsCarryTheirSlimesTouch(GameTestHelper helper) {
        // The pigs are spread over separate positions, so one strike's effects can't reach another
        // pig.
        expectEffect(helper, strike(helper, SlimeVariant.FOREST, new BlockPos(1, 2, 1)),
                MobEffects.POISON, 0, "forest sword should give Poison I");
        expectEffect(helper, strike(helper, SlimeVariant.ROT, new BlockPos(3, 2, 1)),
                MobEffects.POISON, 1, "rot sword should give Poison II");
        expectEffect(helper, strike(helper, SlimeVariant.AXID, new BlockPos(5, 2, 1)),
                ModEffect.AXID, 1, "axid sword should give Axid II");

        Pig burnt = strike(helper, SlimeVariant.LAVA, new BlockPos(1, 2, 4));
        // 160 ticks is 8 seconds at 20 ticks a second, the exact fire length expected from one
        // lava sword hit.
        helper.assertTrue(burnt.getRemainingFireTicks() == 160,
                "lava sword should burn like Fire Aspect II (8 s), was "
                        + burnt.getRemainingFireTicks() + " ticks");

        Pig wet = strike(helper, SlimeVariant.SEA, new BlockPos(5, 2, 4));
        helper.assertTrue(wet.getActiveEffects().isEmpty() && !wet.isOnFire(),
                "sea sword has no effect on a hit");
        helper.succeed();
    }

    /**
     * Places a survival mock player at relative (2.5, 2.0, 1.5) with the sea sword, looking at the
     * middle of the pig's height. With the pig spawned at (2, 2, 6) in these tests, the shot flies
     * about five blocks along z. The pig's AI is turned off so it stays in line.
     */
    private static Player aimSeaSwordAt(GameTestHelper helper, Pig pig) {
        pig.setNoAi(true);
        Player player = helper.makeMockPlayer(GameType.SURVIVAL);
        player.setPos(helper.absoluteVec(new Vec3(2.5, 2.0, 1.5)));
        player.setItemInHand(InteractionHand.MAIN_HAND,
                new ItemStack(ModItems.SEA_SLIME_SWORD.get()));
        player.lookAt(EntityAnchorArgument.Anchor.EYES,
                pig.position().add(0, pig.getBbHeight() * 0.5, 0));
        return player;
    }

    /** Charge builds while the sword is held and stops at full; a full charge hits for 7. */
    @GameTest(template = "empty", timeoutTicks = 100)
    public static void seaSwordShootsHarderTheLongerItIsCharged(GameTestHelper helper) {
        // Checks the charge curve through its static functions alone: 0 ticks must do less than
        // 10, 20 ticks gives 7, and 500 ticks is still capped at a charge of 1.0.
        helper.assertTrue(WaterBall.damageFor(SeaSlimeSword.chargeFor(0)) < WaterBall.damageFor(SeaSlimeSword.chargeFor(10)),
                "holding should add damage");
        helper.assertTrue(WaterBall.damageFor(SeaSlimeSword.chargeFor(20)) == 7.0F,
                "a full charge should hit for 7");
        helper.assertTrue(SeaSlimeSword.chargeFor(500) == 1.0F, "charge should stop building at full");

        Pig pig = helper.spawn(EntityType.PIG, new BlockPos(2, 2, 6));
        Player player = aimSeaSwordAt(helper, pig);
        ItemStack sword = player.getMainHandItem();

        // Release it as if held for a good full-charge's worth of use.
        sword.releaseUsing(helper.getLevel(), player, sword.getUseDuration(player) - 20);

        // Counted right after the release, so the ball must be spawned in the same call.
        List<WaterBall> balls = helper.getLevel().getEntitiesOfClass(WaterBall.class, helper.getBounds());
        helper.assertTrue(balls.size() == 1 && balls.get(0).getCharge() == 1.0F,
                "releasing should shoot one fully charged water ball, found " + balls.size());
        // Exactly 1 damage, since this stack started unworn.
        helper.assertTrue(sword.getDamageValue() == 1, "a shot should wear the sword");
        helper.assertTrue(player.getCooldowns().isOnCooldown(sword.getItem()),
                "shots should be spaced by a cooldown");

        // Polled every tick until the ball arrives. The pig must have lost exactly 7, no more and
        // no less.
        helper.succeedWhen(() -> helper.assertTrue(pig.getHealth() == pig.getMaxHealth() - 7.0F,
                "the charged ball should do 7 damage, pig health " + pig.getHealth()));
    }

    /** Power raises the water ball's damage like a bow's: +25% a level. */
    @GameTest(template = "empty", timeoutTicks = 100)
    public static void seaSwordTakesPowerLikeABow(GameTestHelper helper) {
        ServerLevel level = helper.getLevel();
        var power = level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT)
                .getOrThrow(Enchantments.POWER);
        // One Power V book is kept, and a copy is placed into each anvil, so the same book serves
        // every variant.
        ItemStack book = EnchantedBookItem.createForEnchantment(
                new EnchantmentInstance(power, 5));

        // Power goes on the sea slime's sword and on no other, at the anvil too.
        for (SlimeVariant variant : SlimeVariant.values()) {
            boolean shoots = variant == SlimeVariant.SEA;
            ItemStack sword = new ItemStack(ModItems.swordOf(variant));
            helper.assertTrue(sword.supportsEnchantment(power) == shoots,
                    variant + " sword and Power: expected " + shoots);
            AnvilMenu anvil = new AnvilMenu(0, helper.makeMockPlayer(GameType.SURVIVAL).getInventory(),
                    ContainerLevelAccess.create(level, helper.absolutePos(ORIGIN)));
            // Setting both input slots makes the anvil work out its result, which slot 2 holds.
            // Only the Power level on the result is read.
            anvil.getSlot(0).set(sword);
            anvil.getSlot(1).set(book.copy());
            int onResult = anvil.getSlot(2).getItem().getEnchantmentLevel(power);
            helper.assertTrue(onResult == (shoots ? 5 : 0),
                    "an anvil put Power " + onResult + " on the " + variant + " sword");
        }

        // Each level adds a quarter, 15.75 a shot at Power V.
        helper.assertTrue(WaterBall.damageFor(1.0F, 0) == 7.0F
                        && WaterBall.damageFor(1.0F, 5) == 15.75F,
                "Power should add a quarter per level");

        Pig pig = helper.spawn(EntityType.PIG, new BlockPos(2, 2, 6));
        // 40 health leaves room for a 15.75 hit without killing the pig, so exactly 40 − 15.75 =
        // 24.25 should remain.
        pig.getAttribute(Attributes.MAX_HEALTH).setBaseValue(40.0);
        pig.setHealth(40.0F);
        Player player = aimSeaSwordAt(helper, pig);
        ItemStack sword = player.getMainHandItem();
        // Enchanted after aimSeaSwordAt hands over the sword, on the very stack the player holds.
        sword.enchant(power, 5);

        sword.releaseUsing(level, player, sword.getUseDuration(player) - 20);
        helper.succeedWhen(() -> helper.assertTrue(pig.getHealth() == 24.25F,
                "a full charge with Power V should do 15.75 damage, pig health " + pig.getHealth()));
    }

    /** Water is the water slime's element: a shot puts out fire. */
    @GameTest(template = "empty", timeoutTicks = 100)
    public static void waterBallPutsOutFire(GameTestHelper helper) {
        Pig pig = helper.spawn(EntityType.PIG, new BlockPos(2, 2, 6));
        // 30 seconds of fire far outlasts the 100-tick timeout, so the pig can stop burning in
        // time only if the water ball puts it out.
        pig.igniteForSeconds(30.0F);
        Player player = aimSeaSwordAt(helper, pig);
        ItemStack sword = player.getMainHandItem();

        sword.releaseUsing(helper.getLevel(), player, sword.getUseDuration(player) - 20);
        helper.succeedWhen(() -> helper.assertTrue(!pig.isOnFire(),
                "the water ball should douse a burning target"));
    }

    /** @return how many of the item dropped over the given kills, by `killer` or, if null, by no player. */
    private static int rollLoot(GameTestHelper helper, ResourceKey<LootTable> tableKey,
            Item item, BaseSlime victim, Player killer, int kills) {
        LootTable table = helper.getLevel().getServer()
                .reloadableRegistries().getLootTable(tableKey);
        LootParams.Builder builder = new LootParams.Builder(helper.getLevel())
                .withParameter(LootContextParams.THIS_ENTITY, victim)
                .withParameter(LootContextParams.ORIGIN, victim.position());
        if (killer != null)
            builder.withParameter(LootContextParams.DAMAGE_SOURCE,
                            victim.damageSources().playerAttack(killer))
                    .withParameter(LootContextParams.ATTACKING_ENTITY, killer)
                    .withParameter(LootContextParams.DIRECT_ATTACKING_ENTITY, killer)
                    .withParameter(LootContextParams.LAST_DAMAGE_PLAYER, killer);
        else
            builder.withParameter(LootContextParams.DAMAGE_SOURCE,
                    victim.damageSources().generic());
        // Built once, outside the loop, under the ENTITY parameter set. Every kill shares the same
        // victim, origin and killer.
        LootParams params = builder.create(LootContextParamSets.ENTITY);

        int found = 0;
        for (int kill = 0; kill < kills; kill++)
            for (ItemStack stack : table.getRandomItems(params, kill))
                if (stack.is(item))
                    found += stack.getCount();
        return found;
    }

    /**
     * A core drops as often as a wither skeleton's skull, and Looting
     * raises the chance just as it does for the skull.
     */
    @GameTest(template = "empty")
    public static void coresDropAsOftenAsWitherSkeletonSkulls(GameTestHelper helper) {
        final int kills = 20000;
        Player bare = helper.makeMockPlayer(GameType.SURVIVAL);
        Player looter = helper.makeMockPlayer(GameType.SURVIVAL);
        ItemStack lootingSword = new ItemStack(Items.DIAMOND_SWORD);
        lootingSword.enchant(helper.getLevel().registryAccess()
                .lookupOrThrow(Registries.ENCHANTMENT)
                .getOrThrow(Enchantments.LOOTING), 3);
        looter.setItemInHand(InteractionHand.MAIN_HAND, lootingSword);

        // This one forest slime stands in as the victim for the wither skeleton rolls and is
        // reused as the forest entry below.
        ForestSlime any = helper.spawn(ModEntities.FOREST_SLIME.get(), ORIGIN);
        var witherSkeleton = EntityType.WITHER_SKELETON.getDefaultLootTable();
        int skulls = rollLoot(helper, witherSkeleton, Items.WITHER_SKELETON_SKULL, any, bare, kills);
        int skullsLooting = rollLoot(helper, witherSkeleton, Items.WITHER_SKELETON_SKULL, any, looter, kills);
        // About 500 in 20000, or 2.5%, within 100 either way. With Looting III, about 1100, or
        // 5.5%, within 150. Checking the skull first shows the expected figures match the vanilla
        // table before the cores are judged against them.
        helper.assertTrue(Math.abs(skulls - 500) < 100,
                "unexpected vanilla skull rate: " + skulls + " in " + kills);
        helper.assertTrue(Math.abs(skullsLooting - 1100) < 150,
                "unexpected vanilla skull rate with looting: " + skullsLooting + " in " + kills);

        for (SlimeVariant variant : SlimeVariant.values()) {
            BaseSlime slime = switch (variant) {
                case FOREST -> any;
                case LAVA -> helper.spawn(ModEntities.LAVA_SLIME.get(), ORIGIN);
                case SEA -> helper.spawn(ModEntities.SEA_SLIME.get(), ORIGIN);
                case ROT -> helper.spawn(ModEntities.ROT_SLIME.get(), ORIGIN);
                case AXID -> helper.spawn(ModEntities.AXID_SLIME.get(), ORIGIN);
            };
            Item core = ModItems.coreOf(variant);
            int cores = rollLoot(helper, slime.getLootTable(), core, slime, bare, kills);
            int coresLooting = rollLoot(helper, slime.getLootTable(), core, slime, looter, kills);
            // 2000 kills without a player. Any core at all fails the next check.
            int coresNoPlayer = rollLoot(helper, slime.getLootTable(), core, slime, null, kills / 10);

            helper.assertTrue(Math.abs(cores - 500) < 100,
                    variant + " core dropped " + cores + " times in " + kills + ", wither skulls " + skulls);
            helper.assertTrue(Math.abs(coresLooting - 1100) < 150,
                    variant + " core with Looting III dropped " + coresLooting
                            + ", wither skulls " + skullsLooting);
            helper.assertTrue(coresNoPlayer == 0,
                    variant + " core should only drop to a player's kill, dropped " + coresNoPlayer);
            // Each slime is removed once its rolls are done, the shared forest slime included on
            // the FOREST pass.
            slime.discard();
        }
        helper.succeed();
    }
}
