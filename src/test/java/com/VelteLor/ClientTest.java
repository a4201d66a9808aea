/*
 * Exercises the mod's client side after booting it once for the class through StandInLauncher on
 * the client dist: slime and ball renderers, the mucus particles a splash leaves, the sea sword's
 * in-use pose and charge property, and a visual check run in a second JVM. Rendering checks go
 * through draw, which renders one entity into a fresh BufferSource and compares the buffers'
 * string form, so each expectation reads as render type[texture] plus a vertex count. The slime
 * test changes the camera entity and camera type on the Minecraft instance and sets both back
 * before it ends.
 */
package com.VelteLor;

import static org.junit.jupiter.api.Assertions.*;

import com.VelteLor.Client.MucusParticle;
import com.VelteLor.Entity.*;
import com.VelteLor.Item.*;
import com.mojang.blaze3d.vertex.PoseStack;

import java.io.File;
import java.nio.file.Files;
import java.lang.reflect.Method;
import java.util.*;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.item.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.*;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandInLauncher;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;

import org.junit.jupiter.api.*;

/** The client jobs, through what SlimeModClient registered. */
class ClientTest {
    /**
     * JUnit makes a new test instance per test method by default, so each test gets its own level
     * and with it an empty particle list.
     */
    private final ClientLevel level = new ClientLevel(-61);
    private final Minecraft minecraft = Minecraft.getInstance();

    @BeforeAll
    static void boot() {
        // Must run before any test so that registry lookups, renderers and the ModItems and
        // ModEntities holders resolve.
        StandInLauncher.boot(Dist.CLIENT);
    }

    /** What the entity's renderer drew: each buffer shows as render type[texture] and vertex count. */
    private List<MultiBufferSource.Buffer> draw(Entity entity) {
        // A new buffer source per call, so the returned list holds only this entity's buffers.
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        // Yaw and partial tick are 0; 0xF000F0 packs full block light and full sky light.
        minecraft.getEntityRenderDispatcher().getRenderer(entity).render(entity, 0, 0, new PoseStack(), buffers, 0xF000F0);
        return buffers.buffers();
    }

    @Test
    void slimesAreDrawnWithTheirModelGelAndGlow() throws Exception {
        for (SlimeVariant variant : SlimeVariant.values()) {
            BaseSlime slime = (BaseSlime) BuiltInRegistries.ENTITY_TYPE.get(
                    ResourceLocation.fromNamespaceAndPath(SlimeMod.MODID, variant.entityName())).create(level);
            level.addFreshEntity(slime);
            // Vertex counts are four per quad: 24 is the six faces of one cube, 72 is eighteen
            // quads.
            String solid = "entity_cutout_no_cull[" + variant.getTexture() + "] 72";
            String gel = "entity_translucent[" + variant.getTexture() + "] 24";
            String glow = "eyes[" + variant.getGlowTexture() + "] ";
            List<MultiBufferSource.Buffer> drawn = draw(slime);
            // Without a glow texture three buffers are expected (body, then the gel twice); with
            // one, six, each followed by its eyes buffer of the same vertex count.
            assertEquals(String.valueOf(variant.getGlowTexture() == null ? List.of(solid, gel, gel)
                    : List.of(solid, glow + 72, gel, glow + 24, gel, glow + 24)), drawn.toString(), variant.name());
            // the shell (a one-block cube) stands as high as half the variant's size
            DoubleSummaryStatistics height = drawn.get(drawn.size() == 3 ? 2 : 4).vertices().stream().mapToDouble(v -> v.y).summaryStatistics();
            // For example, a variant of size 2 must span 1.0 block, within 0.05.
            assertEquals(variant.getSize() * 0.5, height.getMax() - height.getMin(), 0.05, variant.name());
        }

        // its swallowed victim, looking out in first person, sees neither the body nor the inner gel
        BaseSlime sea = ModEntities.SEA_SLIME.get().create(level);
        LocalPlayer victim = new LocalPlayer(level);
        level.addFreshEntity(sea);
        level.addFreshEntity(victim);
        // startEnvelop is fetched as a declared method of BaseSlime and opened with setAccessible
        // before it is invoked on the sea slime.
        Method envelop = BaseSlime.class.getDeclaredMethod("startEnvelop", LivingEntity.class);
        envelop.setAccessible(true);
        envelop.invoke(sea, victim);
        minecraft.setCameraEntity(victim);
        // Viewed from the victim in first person, a single translucent buffer of 24 vertices
        // remains.
        assertEquals("[entity_translucent[" + sea.variant().getTexture() + "] 24]", draw(sea).toString());
        minecraft.options.setCameraType(CameraType.THIRD_PERSON_BACK);
        // Six buffers is the count the loop above expects for a variant that has a glow texture,
        // so the whole slime is drawn again.
        assertEquals(6, draw(sea).size());
        // Both settings are put back, so later draws on this Minecraft instance see the default
        // view.
        minecraft.options.setCameraType(CameraType.FIRST_PERSON);
        minecraft.setCameraEntity(null);
    }

    @Test
    void ballsAreDrawnAsAQuadWithTheirTexture() {
        SlimeBall ball = new SlimeBall(level, new LocalPlayer(level), SlimeVariant.LAVA);
        // One buffer of 4 vertices: the single camera-facing quad, textured with the variant's
        // ball texture.
        assertEquals("[entity_translucent[" + SlimeVariant.LAVA.getBallTexture() + "] 4]", draw(ball).toString());
        // The water ball takes a fixed texture, whatever variant or owner it has.
        assertEquals("[entity_translucent[veltelor:textures/entity/water_ball.png] 4]",
                draw(ModEntities.WATER_BALL.get().create(level)).toString());
    }

    @Test
    void aSplashLeavesMucusInTheVariantsColourThatFallsAndFades() {
        // Asks for 12 droplets at y -59.0, the height the falling check below compares against.
        SlimeFx.splash(level, SlimeVariant.AXID, 0.5, -59.0, 0.5, 12, 0.0);
        assertEquals(12, level.particles().size());
        int colour = SlimeVariant.AXID.getColor();
        for (Particle particle : level.particles()) {
            assertInstanceOf(MucusParticle.class, particle);
            // Worked example: a colour of 0x336699 must give red 0x33/255 = 0.2, green 0.4, blue
            // 0.6, and alpha 1 at spawn.
            assertArrayEquals(new float[] {(colour >> 16) / 255.0F, (colour >> 8 & 255) / 255.0F, (colour & 255) / 255.0F, 1},
                    particle.color(), 1.0E-4F);
        }
        Particle first = level.particles().get(0);
        // MucusParticle lives 16 + nextInt(12) ticks, at most 27, so 40 level ticks outlast every
        // droplet.
        for (int tick = 0; tick < 40; tick++) {
            level.tick();
            // The first 12 ticks are not checked; after that the first droplet must have lost some
            // alpha and dropped below its spawn height.
            assertTrue(tick < 12 || first.color()[3] < 1.0F && first.position()[1] < -59.0, "fades and falls");
        }
        assertTrue(level.particles().isEmpty());
    }

    @Test
    void theSeaSwordsPoseAndChargeFollowTheStackInUse() {
        // Loading a world sets minecraft.player, which the rest of this test uses.
        minecraft.doWorldLoad(new LevelSettings("test", GameType.SURVIVAL, false, Difficulty.NORMAL, true,
                new GameRules(), WorldDataConfiguration.DEFAULT));
        LocalPlayer player = minecraft.player;
        ItemStack sword = new ItemStack(ModItems.SEA_SLIME_SWORD.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, sword);
        ClampedItemPropertyFunction charge = ItemProperties.getProperty(sword,
                ResourceLocation.fromNamespaceAndPath(SlimeMod.MODID, "charge"));
        IClientItemExtensions pose = IClientItemExtensions.of(sword);
        // Before any use the charge property reads 0.
        assertEquals(0.0F, charge.call(sword, minecraft.level, player, 0));

        minecraft.options.keyUse.setDown(true);
        // Holding the use key for 8 client ticks starts using the sword and builds up some use
        // time.
        for (int tick = 0; tick < 8; tick++) {
            minecraft.tick();
        }
        assertTrue(player.isUsingItem());
        float charged = charge.call(sword, minecraft.level, player, 0);
        // The property must equal SeaSlimeSword.chargeFor applied to the ticks the player has been
        // using the item.
        assertTrue(charged > 0.0F && charged == SeaSlimeSword.chargeFor(player.getTicksUsingItem()));
        PoseStack posed = new PoseStack();
        // For the stack in use the hand transform reports true and leaves a matrix that differs
        // from a fresh identity pose.
        assertTrue(pose.applyForgeHandTransform(posed, player, HumanoidArm.RIGHT, sword, 0, 0, 0));
        assertNotEquals(new PoseStack().last().pose(), posed.last().pose());
        // another sea sword, not the one in use, is neither posed nor charged
        ItemStack other = new ItemStack(ModItems.SEA_SLIME_SWORD.get());
        // A second stack of the same item gets no pose and no charge, so both follow the exact
        // stack in use, not the item type.
        assertFalse(pose.applyForgeHandTransform(new PoseStack(), player, HumanoidArm.LEFT, other, 0, 0, 0));
        assertEquals(0.0F, charge.call(other, minecraft.level, player, 0));

        minecraft.options.keyUse.setDown(false);
        minecraft.tick();
        assertFalse(player.isUsingItem());
        // Releasing the key ends the use and puts the sword's item on cooldown.
        assertTrue(player.getCooldowns().isOnCooldown(sword.getItem()));
    }

    @Test
    void theVisualCheckRunsItsStillsAndStopsTheClient() throws Exception {
        // the client started as the README says, in its own JVM, with the property set
        File dir = Files.createTempDirectory("visualcheck").toFile();
        // Starts the same java executable with the same classpath, running StandInLauncher's main
        // with the argument client; orElseThrow fails the test if the command cannot be found.
        Process client = new ProcessBuilder(ProcessHandle.current().info().command().orElseThrow(),
                "-Dveltelor.visualcheck=" + dir, "-Dveltelor.visualcheck.scenes=stills", "-cp",
                System.getProperty("java.class.path"), StandInLauncher.class.getName(), "client")
                .redirectErrorStream(true).start();
        // Standard error was merged into standard output, so reading the one stream to its end
        // gets the whole log, and draining it before waitFor keeps the child from blocking on a
        // full pipe.
        String log = new String(client.getInputStream().readAllBytes());
        assertEquals(0, client.waitFor(), log);
        assertTrue(log.contains("Visual check finished"), log);
        File shots = new File(dir, "screenshots");
        // The stills scene set must leave exactly 32 screenshots in the directory named by the
        // property.
        assertEquals(32, shots.list().length);
        assertTrue(new File(shots, "01_lineup.png").length() > 0 && new File(shots, "09_creative_tab.png").isFile());
    }
}
