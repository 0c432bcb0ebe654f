/*
 * Turns a right-click on a resource cow into a cow item. On the server it snapshots the cow
 * through CowItem.of, lets go of any leash, shows a poof and a moo, removes the entity and hands
 * the stack to the player, then wears the catcher and names the catch on the action bar. On the
 * client it only answers success and leaves the work to the server.
 */
package com.obnerel.moomaterials.item;

import com.obnerel.moomaterials.cow.ResourceCow;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * Captures a live resource cow into a {@link CowItem}. Wears by one per capture unless the
 * player has infinite materials.
 */
public class CowCatcherItem extends Item {

    public static final int USES = 64;

    public CowCatcherItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target,
                                                  InteractionHand hand) {
        // Any other entity passes, so the vanilla interaction for it still runs.
        if (!(target instanceof ResourceCow cow)) {
            return InteractionResult.PASS;
        }
        if (!(cow.level() instanceof ServerLevel level)) {
            return InteractionResult.sidedSuccess(true);
        }

        // The stack and the name are taken while the cow still exists, since discard below removes
        // it.
        ItemStack caught = CowItem.of(cow);
        Component name = cow.getDisplayName();
        if (cow.isLeashed()) {
            // The lead item drops only for players without infinite materials.
            cow.dropLeash(true, !player.hasInfiniteMaterials());
        }

        // Twelve particles at mid-height, spread 0.3 on each axis, speed 0.02.
        level.sendParticles(ParticleTypes.POOF, cow.getX(), cow.getY() + cow.getBbHeight() * 0.5,
                cow.getZ(), 12, 0.3, 0.3, 0.3, 0.02);
        // A null player sends the sound to everyone nearby, the user included.
        level.playSound(null, cow, SoundEvents.COW_AMBIENT, SoundSource.NEUTRAL, 0.8F, 1.4F);
        cow.discard();

        // addItem answers false when the stack doesn't wholly fit, and what is left is dropped at
        // the player.
        if (!player.addItem(caught)) {
            player.drop(caught, false);
        }
        if (!player.hasInfiniteMaterials()) {
            // Damage goes to the slot of the hand in use, so breaking empties that hand.
            stack.hurtAndBreak(1, player, LivingEntity.getSlotForHand(hand));
        }
        // True sends the message to the action bar rather than chat.
        player.displayClientMessage(Component.translatable("message.moomaterials.caught", name), true);
        return InteractionResult.SUCCESS;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip,
                                TooltipFlag flag) {
        super.appendHoverText(stack, context, tooltip, flag);
        tooltip.add(Component.translatable("tooltip.moomaterials.cow_catcher").withStyle(ChatFormatting.GRAY));
    }
}
