// Stand-in host's Jade runtime: loads the @WailaPlugin classes and builds entity tooltips, server data first.
package standin.host.jade;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import snownee.jade.api.EntityAccessor;
import snownee.jade.api.IEntityComponentProvider;
import snownee.jade.api.IServerDataProvider;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;
import snownee.jade.api.config.IPluginConfig;
import standin.host.Mods;

public final class JadeRuntime {
    private record Reg<P>(P provider, Class<? extends Entity> type) {}
    private record Access(Entity getEntity, Player getPlayer, CompoundTag getServerData) implements EntityAccessor {}

    private static JadeRuntime last;
    private final List<IWailaPlugin> plugins = new ArrayList<>();
    private final List<Reg<IServerDataProvider<EntityAccessor>>> servers = new ArrayList<>();
    private final List<Reg<IEntityComponentProvider>> components = new ArrayList<>();

    public static JadeRuntime start() {
        JadeRuntime rt = new JadeRuntime();
        rt.plugins.addAll(Mods.instances(WailaPlugin.class, IWailaPlugin.class));
        for (IWailaPlugin p : rt.plugins) p.register((provider, type) -> rt.servers.add(new Reg<>(provider, type)));
        for (IWailaPlugin p : rt.plugins) p.registerClient((provider, type) -> rt.components.add(new Reg<>(provider, type)));
        return last = rt;
    }

    public static JadeRuntime get() { return last; }

    public List<IWailaPlugin> plugins() { return List.copyOf(plugins); }

    /** The entity's tooltip lines: every matching server provider fills a fresh tag, then every matching component reads it. */
    public List<Component> tooltip(Entity entity, Player player) {
        CompoundTag data = new CompoundTag();
        EntityAccessor server = new Access(entity, player, data);
        for (var r : servers) if (r.type().isInstance(entity)) r.provider().appendServerData(data, server);
        // The tag crosses to the client as a copy, as if sent over the network.
        EntityAccessor client = new Access(entity, player, data.copy());
        IPluginConfig config = new IPluginConfig() {};
        List<Component> lines = new ArrayList<>();
        for (var r : components) if (r.type().isInstance(entity)) r.provider().appendTooltip(lines::add, client, config);
        return lines;
    }
}
