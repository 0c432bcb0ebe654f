// Stand-in for Jade's IServerDataProvider: fills on the server the tag the client tooltip reads.
package snownee.jade.api;

import net.minecraft.nbt.CompoundTag;

public interface IServerDataProvider<T> extends IJadeProvider {
    void appendServerData(CompoundTag data, T accessor);
}
