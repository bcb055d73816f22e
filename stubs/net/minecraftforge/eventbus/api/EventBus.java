// Stand-in for the game/loader: in-memory event bus dispatching on event class and generic type.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;

public class EventBus implements IEventBus {

    private record Listener(Class<?> eventType, Type generic, Consumer<Event> call) {}

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void register(Object target) {
        boolean statics = target instanceof Class<?>;
        Class<?> type = statics ? (Class<?>) target : target.getClass();
        for (Method method : type.getMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(method.getModifiers()) != statics) continue;
            if (method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0]))
                throw new IllegalArgumentException("Listener " + method + " must take one Event");
            Type param = method.getGenericParameterTypes()[0];
            Type generic = param instanceof ParameterizedType p ? p.getActualTypeArguments()[0] : null;
            Object instance = statics ? null : target;
            listeners.add(new Listener(method.getParameterTypes()[0], generic, event -> {
                try {
                    method.invoke(instance, event);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <E extends Event> void addListener(Consumer<E> listener) {
        listeners.add(new Listener(TypeResolver.resolveRawArgument(Consumer.class, listener.getClass()), null, (Consumer<Event>) (Consumer<?>) listener));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T, E extends GenericEvent<? extends T>> void addGenericListener(Class<T> genericClass, Consumer<E> listener) {
        listeners.add(new Listener(TypeResolver.resolveRawArgument(Consumer.class, listener.getClass()), genericClass, (Consumer<Event>) (Consumer<?>) listener));
    }

    @Override
    public boolean post(Event event) {
        for (Listener listener : listeners) {
            if (!listener.eventType().isInstance(event)) continue;
            if (listener.generic() != null && !(event instanceof GenericEvent<?> g && listener.generic().equals(g.getGenericType()))) continue;
            // Listeners run in registration order and keep running after a cancel here; Forge
            // sorts by priority and skips canceled events for listeners not set to receive them.
            listener.call().accept(event);
        }
        return event.isCancelable() && event.isCanceled();
    }
}
