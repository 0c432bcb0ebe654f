// Stand-in for Minecraft's ByteBufCodecs: only fromCodec, which sends a value as binary NBT.
package net.minecraft.network.codec;

import com.mojang.serialization.Codec;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.NbtOps;

public final class ByteBufCodecs {
    private ByteBufCodecs() {}

    /** Encodes through NbtOps and NbtIo.writeAnyTag; failures throw IllegalStateException or UncheckedIOException. */
    public static <T> StreamCodec<ByteBuf, T> fromCodec(Codec<T> codec) {
        return StreamCodec.of((buf, value) -> {
            try {
                NbtIo.writeAnyTag(codec.encodeStart(NbtOps.INSTANCE, value).getOrThrow(), new ByteBufOutputStream(buf));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }, buf -> {
            try {
                return codec.parse(NbtOps.INSTANCE, NbtIo.readAnyTag(new ByteBufInputStream(buf))).getOrThrow();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }
}
