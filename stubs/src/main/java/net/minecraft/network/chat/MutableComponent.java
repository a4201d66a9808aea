// Stand-in for the game: a component that can be styled.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    private final boolean translatable;
    private final List<ChatFormatting> style = new ArrayList<>();

    MutableComponent(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    public MutableComponent withStyle(ChatFormatting formatting) {
        style.add(formatting);
        return this;
    }

    public List<ChatFormatting> getStyle() {
        return style;
    }

    public boolean isTranslatable() {
        return translatable;
    }

    @Override
    public String getString() {
        return text;
    }

    @Override
    public String toString() {
        return (translatable ? "translation{" : "literal{") + text + "}";
    }
}
