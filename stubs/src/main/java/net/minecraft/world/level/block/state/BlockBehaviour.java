// Stand-in for Minecraft's BlockBehaviour: a block's properties and its overridable world hooks.
package net.minecraft.world.level.block.state;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    public Properties properties() { return properties; }

    protected abstract MapCodec<? extends Block> codec();

    /** Using the block with an empty hand, or with an item that did not act on it. */
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        return InteractionResult.PASS;
    }

    /** The block at pos is being replaced by newState; a block entity goes with a block that changes. */
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        if (state.hasBlockEntity() && !state.is(newState.getBlock())) level.removeBlockEntity(pos);
    }

    public static class Properties {
        public boolean hasCollision = true;
        public boolean isAir;
        public float hardness;
        public float resistance;
        public boolean ignitedByLava;
        public MapColor mapColor = MapColor.NONE;
        public SoundType soundType = SoundType.STONE;

        public static Properties of() { return new Properties(); }

        public Properties mapColor(MapColor color) {
            mapColor = color;
            return this;
        }

        public Properties strength(float strength) {
            hardness = strength;
            resistance = strength;
            return this;
        }

        public Properties sound(SoundType sound) {
            soundType = sound;
            return this;
        }

        public Properties ignitedByLava() {
            ignitedByLava = true;
            return this;
        }

        public Properties noCollission() {
            hasCollision = false;
            return this;
        }

        public Properties air() {
            isAir = true;
            return noCollission();
        }
    }
}
