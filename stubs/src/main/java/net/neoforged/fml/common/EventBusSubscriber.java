// Stand-in for the loader: a class whose static @SubscribeEvent methods the loader registers.
package net.neoforged.fml.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import net.neoforged.api.distmarker.Dist;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface EventBusSubscriber {
    String modid() default "";

    /** The sides the class is registered on. */
    Dist[] value() default {Dist.CLIENT, Dist.DEDICATED_SERVER};

    /** The bus the class's methods are registered on. */
    Bus bus() default Bus.GAME;

    enum Bus {
        /** NeoForge.EVENT_BUS */
        GAME,
        /** The mod's own bus, for IModBusEvents. */
        MOD
    }
}
