// Stand-in for NeoForge's BlockCapability: asked at a position, answered by the provider of the block entity's type.
package net.neoforged.neoforge.capabilities;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class BlockCapability<T, C> {
    private final ResourceLocation name;
    private final Map<BlockEntityType<?>, ICapabilityProvider<BlockEntity, C, T>> providers = new HashMap<>();

    private BlockCapability(ResourceLocation name) { this.name = name; }

    public static <T, C> BlockCapability<T, C> create(ResourceLocation name) { return new BlockCapability<>(name); }

    public ResourceLocation name() { return name; }

    @SuppressWarnings("unchecked")
    void register(BlockEntityType<?> type, ICapabilityProvider<?, C, T> provider) {
        // A later provider for the same type replaces the earlier one, while NeoForge keeps every
        // provider and asks each in turn.
        providers.put(type, (ICapabilityProvider<BlockEntity, C, T>) provider);
    }

    @Nullable
    public T getCapability(Level level, BlockPos pos, @Nullable C context) {
        BlockEntity blockEntity = level.getBlockEntity(pos);
        ICapabilityProvider<BlockEntity, C, T> provider = blockEntity == null ? null : providers.get(blockEntity.getType());
        return provider == null ? null : provider.getCapability(blockEntity, context);
    }
}
