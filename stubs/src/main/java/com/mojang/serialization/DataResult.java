// Stand-in for DataFixerUpper's DataResult: a value or an error message, no partial results or lifecycles.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * A final class here; DataFixerUpper has a sealed interface whose Error also carries a partial
 * result and a lifecycle.
 */
public final class DataResult<R> {
    public record Error<R>(Supplier<String> messageSupplier) {
        public String message() { return messageSupplier.get(); }
    }

    private final R value;
    private final Error<R> error;

    private DataResult(R value, Error<R> error) { this.value = value; this.error = error; }

    public static <R> DataResult<R> success(R value) { return new DataResult<>(value, null); }
    public static <R> DataResult<R> error(Supplier<String> message) { return new DataResult<>(null, new Error<>(message)); }

    public boolean isSuccess() { return error == null; }
    public boolean isError() { return error != null; }
    public Optional<R> result() { return isSuccess() ? Optional.ofNullable(value) : Optional.empty(); }
    public Optional<Error<R>> error() { return Optional.ofNullable(error); }

    /**
     * On error this stub always returns empty, unlike DataFixerUpper, which returns the error's
     * partial result when present.
     */
    public Optional<R> resultOrPartial(Consumer<String> onError) {
        if (error != null) onError.accept(error.message());
        return result();
    }

    @SuppressWarnings("unchecked")
    public <T> DataResult<T> map(Function<? super R, ? extends T> f) {
        return error == null ? success(f.apply(value)) : (DataResult<T>) this;
    }

    @SuppressWarnings("unchecked")
    public <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> f) {
        return error == null ? f.apply(value) : (DataResult<T>) this;
    }

    public DataResult<R> mapError(Function<String, String> f) {
        return error == null ? this : error(() -> f.apply(error.message()));
    }

    public R getOrThrow() {
        if (error != null) throw new IllegalStateException(error.message());
        return value;
    }

    @Override
    public String toString() { return error == null ? "DataResult.Success[" + value + "]" : "DataResult.Error['" + error.message() + "']"; }
}
