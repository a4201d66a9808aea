// Stand-in for the game: a codec over a network buffer. The stand-in has no networking, so it has no members.
package net.minecraft.network.codec;

public interface StreamCodec<B, V> {
}
