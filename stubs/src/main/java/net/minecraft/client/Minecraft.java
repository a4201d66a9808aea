// Stand-in for the game: the client, with its tick loop, screens, options, level and integrated server.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.logging.LogUtils;

import javax.annotation.Nullable;

import net.minecraft.client.gui.screens.Overlay;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.worldselection.WorldOpenFlows;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelSettings;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.Logger;

public class Minecraft {
    /** Blocks at and below this height are solid in a new world. */
    private static final int GROUND_Y = -61;
    private static final Logger LOGGER = LogUtils.getLogger();
    private static Minecraft instance;

    public final Options options = new Options();
    public final ParticleEngine particleEngine = new ParticleEngine();
    @Nullable
    public ClientLevel level;
    @Nullable
    public LocalPlayer player;
    @Nullable
    public Screen screen = new TitleScreen();
    private final EntityModelSet entityModels = new EntityModelSet();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher(entityModels);
    /**
     * A fixed 854 by 480 frame here, while the game's target follows the window size.
     */
    private final RenderTarget mainRenderTarget = new RenderTarget(854, 480);
    @Nullable
    private Entity cameraEntity;
    @Nullable
    private IntegratedServer singleplayerServer;
    private volatile boolean running = true;

    public static Minecraft getInstance() {
        // Built on the first call here, while the game's getInstance only returns the client its
        // constructor stored.
        if (instance == null) {
            instance = new Minecraft();
        }
        return instance;
    }

    /**
     * Ticks until stop() is called; the stand-in does not wait between ticks. With no one at the
     * keyboard, a client left a second (20 ticks) on the title screen without a world stops too.
     */
    public void run() {
        int idle = 0;
        while (running) {
            tick();
            idle = level == null && screen instanceof TitleScreen ? idle + 1 : 0;
            if (idle >= 20) {
                LOGGER.info("No world was opened from the title screen; stopping the client");
                stop();
            }
        }
    }

    public void stop() {
        running = false;
    }

    /** One client tick: the use key, the level (entities and particles), the server, then ClientTickEvent.Post. */
    public void tick() {
        if (player != null) {
            if (player.isUsingItem()) {
                if (!options.keyUse.isDown()) {
                    player.releaseUsingItem();
                }
            } else if (options.keyUse.isDown() && screen == null) {
                startUseItem();
            }
        }
        if (level != null) {
            level.tick();
        }
        if (singleplayerServer != null) {
            singleplayerServer.tickServer();
        }
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    /** Uses the item in the first hand whose stack is not empty, not cooling down and takes the use. */
    private void startUseItem() {
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack stack = player.getItemInHand(hand);
            if (!stack.isEmpty() && !player.getCooldowns().isOnCooldown(stack.getItem())
                    && stack.use(level, player, hand).getResult().consumesAction()) {
                return;
            }
        }
    }

    /** Opens a new flat world (ground at y -61) with the player on it and an integrated server. */
    public void doWorldLoad(LevelSettings settings) {
        singleplayerServer = new IntegratedServer();
        level = new ClientLevel(GROUND_Y);
        level.setDifficulty(settings.difficulty());
        player = new LocalPlayer(level);
        player.setGameMode(settings.gameType());
        player.setPos(0.5, GROUND_Y + 1, 0.5);
        level.addFreshEntity(player);
        cameraEntity = player;
        screen = null;
    }

    public WorldOpenFlows createWorldOpenFlows() {
        return new WorldOpenFlows(this);
    }

    /** Without a world, a null screen brings back the title screen. */
    public void setScreen(@Nullable Screen screen) {
        this.screen = screen == null && level == null ? new TitleScreen() : screen;
    }

    @Nullable
    public Overlay getOverlay() {
        // Always null here, so nothing ever waits on a loading overlay; the game returns the
        // overlay being shown.
        return null;
    }

    @Nullable
    public IntegratedServer getSingleplayerServer() {
        return singleplayerServer;
    }

    @Nullable
    public Entity getCameraEntity() {
        return cameraEntity;
    }

    public void setCameraEntity(Entity entity) {
        cameraEntity = entity;
    }

    /** The stand-in's entities never glow (it has no glowing effect or tag). */
    public boolean shouldEntityAppearGlowing(Entity entity) {
        return false;
    }

    public RenderTarget getMainRenderTarget() {
        return mainRenderTarget;
    }

    public EntityModelSet getEntityModels() {
        return entityModels;
    }

    public EntityRenderDispatcher getEntityRenderDispatcher() {
        return entityRenderDispatcher;
    }
}
