/*
 * Packs resource cow stats into an item stack and unpacks them again. The of factories build a
 * stack of the registered cow item carrying a CowData component and, optionally, a custom name,
 * and cowOf reads the component back. useOn spawns a new cow from that data on the server, while
 * getName and appendHoverText show the variant and stats. A stack without the component keeps the
 * plain item name and tooltip, and using it on a block does nothing.
 */
package com.obnerel.moomaterials.item;

import com.obnerel.moomaterials.cow.CowData;
import com.obnerel.moomaterials.cow.CowVariant;
import com.obnerel.moomaterials.cow.ResourceCow;
import com.obnerel.moomaterials.registry.ModComponents;
import com.obnerel.moomaterials.registry.ModEntities;
import com.obnerel.moomaterials.registry.ModItems;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.shapes.CollisionContext;

/**
 * A captured cow, carrying a {@link CowData} snapshot in {@link ModComponents#COW}. Use it on a
 * block to release the cow there.
 */
public class CowItem extends Item {

    public CowItem(Properties properties) {
        super(properties);
    }

    /** A stack carrying a copy of {@code cow}'s current stats. */
    public static ItemStack of(ResourceCow cow) {
        // Only a custom name is carried over; otherwise null leaves CUSTOM_NAME unset, and getName
        // shows the variant's name instead.
        return of(CowData.of(cow), cow.hasCustomName() ? cow.getCustomName() : null);
    }

    /** A stack carrying a fresh cow of {@code variant}. */
    public static ItemStack of(CowVariant variant) {
        return of(CowData.of(variant), null);
    }

    /**
     * Wraps existing data with no custom name.
     */
    public static ItemStack of(CowData data) {
        return of(data, null);
    }

    /**
     * Every public factory ends here.
     */
    private static ItemStack of(CowData data, @Nullable Component name) {
        ItemStack stack = new ItemStack(ModItems.COW.get());
        stack.set(ModComponents.COW.get(), data);
        if (name != null) {
            stack.set(DataComponents.CUSTOM_NAME, name);
        }
        return stack;
    }

    @Nullable
    public static CowData cowOf(ItemStack stack) {
        return stack.get(ModComponents.COW.get());
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        ItemStack stack = context.getItemInHand();
        CowData data = cowOf(stack);
        if (data == null) {
            return InteractionResult.PASS;
        }
        // The client only reports success; the cow is created on the server alone.
        if (!(level instanceof ServerLevel serverLevel)) {
            return InteractionResult.sidedSuccess(true);
        }

        BlockPos clicked = context.getClickedPos();
        // A block with an empty collision shape is spawned into; any solid block puts the cow one
        // above it, so clicking the top of a block at y 64 spawns at y 65.
        BlockPos pos = level.getBlockState(clicked).getCollisionShape(level, clicked, CollisionContext.empty()).isEmpty()
                ? clicked
                : clicked.relative(Direction.UP);

        // When creation yields null, the stack is left whole.
        ResourceCow cow = ModEntities.RESOURCE_COW.get().create(serverLevel);
        if (cow == null) {
            return InteractionResult.PASS;
        }
        // Centred on the block, at yaw opposite the user's horizontal facing and pitch zero.
        cow.moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5,
                context.getHorizontalDirection().getOpposite().toYRot(), 0.0F);
        // Stats and name go on before addFreshEntity, so the cow enters the level with them.
        data.applyTo(cow);
        if (stack.has(DataComponents.CUSTOM_NAME)) {
            // With CUSTOM_NAME set, getHoverName returns that name.
            cow.setCustomName(stack.getHoverName());
        }
        serverLevel.addFreshEntity(cow);
        serverLevel.sendParticles(ParticleTypes.HAPPY_VILLAGER, cow.getX(), cow.getY() + cow.getBbHeight() * 0.5,
                cow.getZ(), 8, 0.3, 0.3, 0.3, 0.0);
        serverLevel.playSound(null, cow, SoundEvents.COW_AMBIENT, SoundSource.NEUTRAL, 1.0F, 1.0F);

        // Without a player in the context, the stack is always used up.
        if (context.getPlayer() == null || !context.getPlayer().hasInfiniteMaterials()) {
            stack.shrink(1);
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public Component getName(ItemStack stack) {
        CowData data = cowOf(stack);
        // Named after the data's kind rather than the item's own name.
        return data == null ? super.getName(stack)
                : Component.translatable(data.kind().translationKey());
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip,
                                TooltipFlag flag) {
        super.appendHoverText(stack, context, tooltip, flag);
        CowData data = cowOf(stack);
        if (data == null) {
            return;
        }
        // Only babies get the gold calf line.
        if (data.isBaby()) {
            tooltip.add(Component.translatable("tooltip.moomaterials.calf").withStyle(ChatFormatting.GOLD));
        }
        // The four stats fill the message in this order: growth, gain, strength, luck.
        tooltip.add(Component.translatable("message.moomaterials.stats",
                        data.growth(), data.gain(), data.strength(), data.luck())
                .withStyle(ChatFormatting.GRAY));
    }
}
