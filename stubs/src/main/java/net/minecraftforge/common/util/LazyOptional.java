// Stand-in for net.minecraftforge.common.util.LazyOptional (host API, not the real code).
package net.minecraftforge.common.util;

import java.util.Optional;
import java.util.function.Supplier;

public class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);

    private Supplier<? extends T> supplier;
    private T resolved;
    private boolean valid = true;

    private LazyOptional(Supplier<? extends T> supplier) {
        this.supplier = supplier;
        if (supplier == null) valid = false;
    }

    public static <T> LazyOptional<T> of(Supplier<T> supplier) {
        return supplier == null ? empty() : new LazyOptional<>(supplier);
    }

    @SuppressWarnings("unchecked")
    public static <T> LazyOptional<T> empty() {
        return (LazyOptional<T>) EMPTY;
    }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() {
        return (LazyOptional<X>) this;
    }

    public boolean isPresent() {
        return valid && get() != null;
    }

    public Optional<T> resolve() {
        return isPresent() ? Optional.of(get()) : Optional.empty();
    }

    public T orElse(T other) {
        return isPresent() ? get() : other;
    }

    private T get() {
        if (resolved == null && supplier != null) {
            resolved = supplier.get();
            if (resolved == null) throw new IllegalStateException("LazyOptional supplier returned null");
        }
        return resolved;
    }

    public void invalidate() {
        if (this == EMPTY) return;
        valid = false;
        supplier = null;
        resolved = null;
    }
}
