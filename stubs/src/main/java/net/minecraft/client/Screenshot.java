// Stand-in for the game: saves a screenshot; with no pixels to read, a blank image of the frame's size.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import net.minecraft.network.chat.Component;

public final class Screenshot {
    private Screenshot() {
    }

    /** Writes the PNG under the given name into the game directory's screenshots folder, as the game does. */
    public static void grab(File gameDirectory, String name, RenderTarget target, Consumer<Component> messages) {
        File folder = new File(gameDirectory, "screenshots");
        folder.mkdirs();
        // A null name throws here, while the game picks a dated file name.
        File file = new File(folder, name);
        try {
            ImageIO.write(new BufferedImage(target.width, target.height, BufferedImage.TYPE_INT_RGB), "png", file);
            messages.accept(Component.literal("Saved screenshot as " + file.getName()));
        } catch (IOException e) {
            messages.accept(Component.literal("Couldn't save screenshot: " + e.getMessage()));
        }
    }
}
