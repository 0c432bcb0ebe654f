// Stand-in for Minecraft's RegistryFriendlyByteBuf: a netty buffer with the block position helpers menus use.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.core.BlockPos;

public class RegistryFriendlyByteBuf {
    private final ByteBuf buf;

    public RegistryFriendlyByteBuf(ByteBuf buf) { this.buf = buf; }

    public static RegistryFriendlyByteBuf create() { return new RegistryFriendlyByteBuf(Unpooled.buffer()); }

    public ByteBuf buffer() { return buf; }

    public RegistryFriendlyByteBuf writeBlockPos(BlockPos pos) {
        // Writes three ints, 12 bytes; Minecraft packs the position into a single long.
        buf.writeInt(pos.getX()).writeInt(pos.getY()).writeInt(pos.getZ());
        return this;
    }

    public BlockPos readBlockPos() { return new BlockPos(buf.readInt(), buf.readInt(), buf.readInt()); }
}
