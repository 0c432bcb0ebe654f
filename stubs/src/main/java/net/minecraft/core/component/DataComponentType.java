// Stand-in for Minecraft's DataComponentType: a typed slot of data on an item stack.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;

import javax.annotation.Nullable;

import net.minecraft.network.codec.StreamCodec;

public final class DataComponentType<T> {
    @Nullable
    private final Codec<T> codec;
    @Nullable
    private final StreamCodec<?, T> streamCodec;

    private DataComponentType(@Nullable Codec<T> codec, @Nullable StreamCodec<?, T> streamCodec) {
        this.codec = codec;
        this.streamCodec = streamCodec;
    }

    public static <T> Builder<T> builder() { return new Builder<>(); }

    /** The codec that saves the component with its stack; null when it is not saved. */
    @Nullable
    public Codec<T> codec() { return codec; }

    @Nullable
    public StreamCodec<?, T> streamCodec() { return streamCodec; }

    public static final class Builder<T> {
        private Codec<T> codec;
        private StreamCodec<?, T> streamCodec;

        public Builder<T> persistent(Codec<T> codec) {
            this.codec = codec;
            return this;
        }

        public Builder<T> networkSynchronized(StreamCodec<?, T> streamCodec) {
            this.streamCodec = streamCodec;
            return this;
        }

        public DataComponentType<T> build() { return new DataComponentType<>(codec, streamCodec); }
    }
}
