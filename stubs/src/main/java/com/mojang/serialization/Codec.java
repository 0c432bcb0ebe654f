// Stand-in for DataFixerUpper's Codec: real encode and decode, only the members the mod and host call.
package com.mojang.serialization;

import java.util.Objects;
import java.util.function.Function;

/**
 * Here encodeStart and parse are abstract, whereas DataFixerUpper's Codec extends Encoder and
 * Decoder and defines both as defaults over encode and decode.
 */
public interface Codec<A> {
    <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input);
    <T> DataResult<A> parse(DynamicOps<T> ops, T input);

    Codec<String> STRING = new Codec<>() {
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, String v) { return DataResult.success(ops.createString(v)); }
        public <T> DataResult<String> parse(DynamicOps<T> ops, T in) { return ops.getStringValue(in); }
    };
    Codec<Integer> INT = new Codec<>() {
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Integer v) { return DataResult.success(ops.createInt(v)); }
        public <T> DataResult<Integer> parse(DynamicOps<T> ops, T in) { return ops.getNumberValue(in).map(Number::intValue); }
    };

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        Codec<A> self = this;
        return new Codec<>() {
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, S v) { return self.encodeStart(ops, from.apply(v)); }
            public <T> DataResult<S> parse(DynamicOps<T> ops, T in) { return self.parse(ops, in).map(to); }
        };
    }

    default MapCodec<A> fieldOf(String name) { return field(name, false, null); }

    /** An absent field decodes to def; a value equal to def is not written. */
    default MapCodec<A> optionalFieldOf(String name, A def) { return field(name, true, def); }

    private MapCodec<A> field(String name, boolean optional, A def) {
        Codec<A> self = this;
        return new MapCodec<>() {
            public <T> DataResult<A> decode(DynamicOps<T> ops, T map) {
                DataResult<T> v = ops.get(map, name);
                if (v.isError() && optional) return DataResult.success(def);
                return v.flatMap(t -> self.parse(ops, t)).mapError(e -> name + ": " + e);
            }
            public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T map) {
                if (optional && Objects.equals(input, def)) return DataResult.success(map);
                return self.encodeStart(ops, input).flatMap(t -> ops.mergeToMap(map, name, t)).mapError(e -> name + ": " + e);
            }
        };
    }
}
