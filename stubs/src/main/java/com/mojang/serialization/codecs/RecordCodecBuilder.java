// Stand-in for DataFixerUpper's RecordCodecBuilder: one field (getter + map codec) or a whole record, no App kinds.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.Products;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    final Function<O, F> getter;
    final MapCodec<F> codec;

    public RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) { this.getter = getter; this.codec = codec; }

    /**
     * Only the seven-field group exists here; DataFixerUpper's Instance is an applicative offering
     * group for other field counts, plus point, ap and map.
     */
    public static final class Instance<O> {
        public <T1, T2, T3, T4, T5, T6, T7> Products.P7<O, T1, T2, T3, T4, T5, T6, T7> group(
                RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4,
                RecordCodecBuilder<O, T5> t5, RecordCodecBuilder<O, T6> t6, RecordCodecBuilder<O, T7> t7) {
            return new Products.P7<>(t1, t2, t3, t4, t5, t6, t7);
        }
    }

    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) { return mapCodec(builder).codec(); }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        return builder.apply(new Instance<>()).codec;
    }

    /** The record builder over fields; make builds the record from the decoded field values, in order. */
    public static <O> RecordCodecBuilder<O, O> of(List<RecordCodecBuilder<O, ?>> fields, Function<Object[], O> make) {
        return new RecordCodecBuilder<>(Function.identity(), new MapCodec<>() {
            public <T> DataResult<O> decode(DynamicOps<T> ops, T map) {
                Object[] values = new Object[fields.size()];
                List<String> errors = new ArrayList<>();
                for (int i = 0; i < values.length; i++) {
                    DataResult<?> r = fields.get(i).codec.decode(ops, map);
                    if (r.isSuccess()) values[i] = r.getOrThrow();
                    else errors.add(r.error().get().message());
                }
                return errors.isEmpty() ? DataResult.success(make.apply(values)) : DataResult.error(() -> String.join("; ", errors));
            }
            public <T> DataResult<T> encode(O input, DynamicOps<T> ops, T map) {
                DataResult<T> out = DataResult.success(map);
                for (RecordCodecBuilder<O, ?> f : fields) out = out.flatMap(m -> f.encodeField(input, ops, m));
                return out;
            }
        });
    }

    private <T> DataResult<T> encodeField(O input, DynamicOps<T> ops, T map) { return codec.encode(getter.apply(input), ops, map); }
}
