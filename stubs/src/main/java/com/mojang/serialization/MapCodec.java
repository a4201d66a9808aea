// Stand-in for the game's serialization library: a codec over a map of fields. The stand-in never encodes a particle, so it has no members.
package com.mojang.serialization;

public abstract class MapCodec<A> {
}
