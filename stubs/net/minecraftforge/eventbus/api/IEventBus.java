// Stand-in for the game/loader: an event bus (see EventBus for the work).
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {

    /** A Class puts its static @SubscribeEvent methods on the bus, any other object its instance ones. */
    void register(Object target);

    <E extends Event> void addListener(Consumer<E> listener);

    <T, E extends GenericEvent<? extends T>> void addGenericListener(Class<T> genericClass, Consumer<E> listener);

    /** Calls every matching listener; true when the event is cancelable and was cancelled. */
    boolean post(Event event);
}
