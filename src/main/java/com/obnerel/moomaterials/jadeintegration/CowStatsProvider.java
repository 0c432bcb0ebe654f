/*
 * Feeds Jade's look-at tooltip for resource cows in two halves. On the server, appendServerData
 * copies the cow's milk cooldown into a tag under KEY_COOLDOWN. On the client, appendTooltip reads
 * the stats straight from the entity and the cooldown from that tag. One shared INSTANCE under one
 * UID fills both roles.
 */
package com.obnerel.moomaterials.jadeintegration;

import com.obnerel.moomaterials.cow.ResourceCow;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import snownee.jade.api.EntityAccessor;
import snownee.jade.api.IEntityComponentProvider;
import snownee.jade.api.IServerDataProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.config.IPluginConfig;

/**
 * Jade tooltip for resource cows: production and breeding stats, the improve chance, and either
 * the calf marker or the milk cooldown sent from the server.
 */
public class CowStatsProvider implements IEntityComponentProvider, IServerDataProvider<EntityAccessor> {

    /**
     * The private constructor means both registrations get this one object.
     */
    public static final CowStatsProvider INSTANCE = new CowStatsProvider();

    private static final ResourceLocation UID =
            ResourceLocation.fromNamespaceAndPath("moomaterials", "cow_stats");

    /**
     * Written by appendServerData and read by appendTooltip; both sides must use the same key.
     */
    private static final String KEY_COOLDOWN = "MilkCooldown";

    private CowStatsProvider() {
    }

    @Override
    public ResourceLocation getUid() {
        return UID;
    }

    @Override
    public void appendServerData(CompoundTag data, EntityAccessor accessor) {
        if (accessor.getEntity() instanceof ResourceCow cow) {
            // Only resource cows write the key.
            data.putInt(KEY_COOLDOWN, cow.milkCooldown());
        }
    }

    @Override
    public void appendTooltip(ITooltip tooltip, EntityAccessor accessor, IPluginConfig config) {
        if (!(accessor.getEntity() instanceof ResourceCow cow)) {
            return;
        }
        tooltip.add(Component.translatable("jade.moomaterials.production", cow.growth(), cow.gain()));
        tooltip.add(Component.translatable("jade.moomaterials.breeding", cow.strength(), cow.luck()));
        // The improve chance is worked out from strength alone.
        tooltip.add(Component.translatable("jade.moomaterials.improve_chance",
                ResourceCow.improveChance(cow.strength())));

        CompoundTag data = accessor.getServerData();
        // Calves get the calf marker and no cooldown; an adult whose tag lacks the key gets
        // neither line.
        if (cow.isBaby()) {
            tooltip.add(Component.translatable("jade.moomaterials.calf"));
        } else if (data.contains(KEY_COOLDOWN)) {
            // For example, 45 ticks shows 2, 10 ticks rounds down to 0 and is raised to 1, and 0
            // shows ready.
            int cooldown = data.getInt(KEY_COOLDOWN);
            // Cooldown is in ticks; shown in whole seconds, at least one.
            tooltip.add(cooldown > 0
                    ? Component.translatable("jade.moomaterials.refilling", Math.max(1, cooldown / 20))
                    : Component.translatable("jade.moomaterials.ready"));
        }
    }
}
