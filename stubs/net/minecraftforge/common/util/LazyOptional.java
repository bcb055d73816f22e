// Stand-in for the game/loader: a capability instance made on first use, or nothing.
package net.minecraftforge.common.util;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class LazyOptional<T> {

    private static final LazyOptional<Object> EMPTY = new LazyOptional<>(null);

    private final Supplier<T> supplier;
    private T value;

    private LazyOptional(Supplier<T> supplier) {
        this.supplier = supplier;
    }

    public static <T> LazyOptional<T> of(Supplier<T> supplier) {
        return new LazyOptional<>(supplier);
    }

    public static <T> LazyOptional<T> empty() {
        return EMPTY.cast();
    }

    private T get() {
        // A supplier returning null leaves this empty and is asked again on the next call; Forge's
        // LazyOptional throws instead.
        if (value == null && supplier != null) value = supplier.get();
        return value;
    }

    public boolean isPresent() {
        return get() != null;
    }

    public <X extends Throwable> T orElseThrow(Supplier<? extends X> exception) throws X {
        if (!isPresent()) throw exception.get();
        return value;
    }

    public void ifPresent(Consumer<? super T> consumer) {
        if (isPresent()) consumer.accept(value);
    }

    public Optional<T> resolve() {
        return Optional.ofNullable(get());
    }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() {
        return (LazyOptional<X>) this;
    }
}
