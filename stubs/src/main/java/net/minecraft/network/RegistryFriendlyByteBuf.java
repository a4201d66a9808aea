// Stand-in for the game: a network buffer that can read registry entries. The stand-in has no networking, so it has no members.
package net.minecraft.network;

public class RegistryFriendlyByteBuf {
}
