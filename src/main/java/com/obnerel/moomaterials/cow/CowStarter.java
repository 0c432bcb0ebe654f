/*
 * Listens for players right-clicking entities. When the held item maps to a cow variant and the
 * target is a plain vanilla cow, it swaps that cow for a resource cow of that variant. The new cow
 * keeps the old one's position, rotation, age, health and custom name, and all four stats start at
 * 1. The event is cancelled on both sides, but only the server spawns, removes, consumes the item
 * and plays effects.
 */
package com.obnerel.moomaterials.cow;

import com.obnerel.moomaterials.registry.ModEntities;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

/** Using a starter item on a vanilla cow turns it into a resource cow in place. */
@EventBusSubscriber(modid = "moomaterials")
public final class CowStarter {

    private CowStarter() {}

    @SubscribeEvent
    static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        // Resource cows are skipped, so a converted cow can't be converted again.
        if (!(event.getTarget() instanceof Cow cow) || cow instanceof ResourceCow) return;
        ItemStack held = event.getItemStack();
        CowVariant variant = CowVariants.startedBy(held);
        if (variant == null) return;

        // The event is cancelled before the side check. This stops the normal cow interaction on
        // both client and server, and sidedSuccess gives each side the matching result.
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.sidedSuccess(cow.level().isClientSide));
        if (!(cow.level() instanceof ServerLevel level)) return;

        ResourceCow started = ModEntities.RESOURCE_COW.get().create(level);
        // If creation fails, the click stays cancelled and nothing is spawned or consumed.
        if (started == null) return;
        started.moveTo(cow.getX(), cow.getY(), cow.getZ(), cow.getYRot(), cow.getXRot());
        started.setVariant(variant);
        started.setStats(1, 1, 1, 1);
        started.setAge(cow.getAge());
        started.setHealth(cow.getHealth());
        if (cow.hasCustomName()) {
            started.setCustomName(cow.getCustomName());
            started.setCustomNameVisible(cow.isCustomNameVisible());
        }
        // The new cow is added before the old one is discarded, so the cow never leaves the world.
        level.addFreshEntity(started);
        cow.discard();

        Player player = event.getEntity();
        // Players with infinite materials keep their starter item.
        if (!player.hasInfiniteMaterials()) held.shrink(1);
        // Ten particles appear at 70% of the cow's height, spread 0.4 on each axis, with zero
        // speed.
        level.sendParticles(ParticleTypes.HAPPY_VILLAGER, started.getX(),
                started.getY() + started.getBbHeight() * 0.7, started.getZ(),
                10, 0.4, 0.4, 0.4, 0.0);
        // A null player means every nearby player hears the sound, including the one who clicked.
        // The pitch is 1.2.
        level.playSound(null, started, SoundEvents.COW_AMBIENT, SoundSource.NEUTRAL, 1.0F, 1.2F);
    }
}
