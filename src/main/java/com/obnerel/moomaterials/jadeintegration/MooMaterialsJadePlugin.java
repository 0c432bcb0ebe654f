/*
 * Hooks the single CowStatsProvider instance into Jade for ResourceCow entities. The common
 * registration makes it supply server data, and the client registration makes it draw the tooltip
 * lines from that data.
 */
package com.obnerel.moomaterials.jadeintegration;

import com.obnerel.moomaterials.cow.ResourceCow;

import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaCommonRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;

/** Registers the cow stats onto live cows. Discovered automatically by {@link WailaPlugin}. */
@WailaPlugin
public class MooMaterialsJadePlugin implements IWailaPlugin {

    @Override
    public void register(IWailaCommonRegistration registration) {
        registration.registerEntityDataProvider(CowStatsProvider.INSTANCE, ResourceCow.class);
    }

    @Override
    public void registerClient(IWailaClientRegistration registration) {
        registration.registerEntityComponent(CowStatsProvider.INSTANCE, ResourceCow.class);
    }
}
