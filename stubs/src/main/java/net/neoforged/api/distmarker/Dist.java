// Stand-in for the loader: the physical side a mod class or subscriber is loaded on.
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
