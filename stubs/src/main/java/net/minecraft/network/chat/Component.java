// Stand-in for the game: a piece of text, plain or translatable.
package net.minecraft.network.chat;

public interface Component {
    static MutableComponent translatable(String key) {
        return new MutableComponent(key, true);
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(text, false);
    }

    /** The literal text, or the translation key of a translatable component. */
    String getString();
}
