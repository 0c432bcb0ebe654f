// Stand-in for FML's @EventBusSubscriber: a class whose static listeners the loader subscribes.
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

    Dist[] value() default {Dist.CLIENT, Dist.DEDICATED_SERVER};

    /** The bus the class names; the launcher routes by the listeners' event types instead, as FML does from 4.0.40 on. */
    Bus bus() default Bus.GAME;

    enum Bus { GAME, MOD }
}
