// Stand-in for the game/loader: marks a listener method that register() puts on a bus.
package net.minecraftforge.eventbus.api;

import java.lang.annotation.*;

/**
 * Unlike Forge, this annotation has no priority or receiveCanceled options.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SubscribeEvent {
}
