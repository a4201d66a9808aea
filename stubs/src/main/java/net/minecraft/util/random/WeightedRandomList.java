// Stand-in for the game: a weighted list.
package net.minecraft.util.random;

import java.util.List;

public record WeightedRandomList<E>(List<E> unwrap) {
}
