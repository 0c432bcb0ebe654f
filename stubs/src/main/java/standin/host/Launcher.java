// Stand-in for the mod loader and the game's start: loads the mods exactly as the start commands and tests do.
package standin.host;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;

import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import standin.host.jade.JadeRuntime;
import standin.host.jei.JeiRuntime;

public final class Launcher {
    private static final Map<String, ModContainer> CONTAINERS = new LinkedHashMap<>();
    private static final Set<Class<?>> DONE = new HashSet<>();
    private static boolean common;
    private static boolean client;

    private Launcher() {}

    /** Start commands: server, client or gametest. */
    public static void main(String[] args) {
        String mode = args.length == 0 ? "server" : args[0];
        switch (mode) {
            case "server" -> load(Dist.DEDICATED_SERVER);
            case "client" -> load(Dist.CLIENT);
            case "gametest" -> {
                load(Dist.DEDICATED_SERVER);
                System.exit(GameTestServer.runAll() == 0 ? 0 : 1);
            }
            default -> throw new IllegalArgumentException("Unknown mode " + mode + " (server, client or gametest)");
        }
    }

    public static ModContainer container(String modId) { return CONTAINERS.get(modId); }

    /** Loads the mods for a side; the client side can follow a loaded server side, nothing loads twice. */
    public static synchronized void load(Dist dist) {
        if (!common) {
            common = true;
            for (String modId : Mods.discover().keySet()) {
                Language.load(modId);
                CONTAINERS.put(modId, new ModContainer(modId, BusBuilder.builder().markerType(IModBusEvent.class).build()));
            }
            construct(dist);
            for (Registry<?> registry : BuiltInRegistries.REGISTRIES.values()) postModBus(new RegisterEvent(registry));
            CONTAINERS.values().forEach(c -> c.getConfigs().forEach(Launcher::loadConfig));
            // No FMLCommonSetupEvent is posted on this path, unlike the real loader, which fires
            // it to each mod bus.
            postModBus(new RegisterCapabilitiesEvent());
            postModBus(new EntityAttributeCreationEvent());
            postModBus(new RegisterSpawnPlacementsEvent());
            if (dist == Dist.CLIENT) startClient();
            Cooking.load();
            NeoForge.EVENT_BUS.post(new ServerStartedEvent());
        } else if (dist == Dist.CLIENT && !client) {
            construct(dist);
            startClient();
        }
    }

    private static void startClient() {
        client = true;
        postModBus(new FMLClientSetupEvent());
        postModBus(new EntityRenderersEvent.RegisterRenderers());
        postModBus(new RegisterMenuScreensEvent());
        // Only the item colour event is posted; the real client also posts
        // RegisterColorHandlersEvent.Block.
        postModBus(new RegisterColorHandlersEvent.Item());
        JeiRuntime jei = JeiRuntime.start();
        JadeRuntime jade = JadeRuntime.start();
        org.slf4j.LoggerFactory.getLogger(Launcher.class).info("JEI: {} plugin(s), {} categories; Jade: {} plugin(s)",
                jei.plugins().size(), jei.categories().size(), jade.plugins().size());
    }

    private static void postModBus(Event event) {
        CONTAINERS.values().forEach(c -> c.getEventBus().post(event));
    }

    /** Builds the @Mod entries and subscribes the @EventBusSubscriber classes of this side not yet done. */
    private static void construct(Dist dist) {
        for (ModContainer container : CONTAINERS.values()) {
            for (Class<?> entry : Mods.annotated(Mod.class)) {
                Mod mod = entry.getAnnotation(Mod.class);
                if (mod.value().equals(container.getModId()) && Arrays.asList(mod.dist()).contains(dist) && DONE.add(entry)) {
                    newEntry(entry, container, dist);
                }
            }
            for (Class<?> subscriber : Mods.annotated(EventBusSubscriber.class)) {
                EventBusSubscriber s = subscriber.getAnnotation(EventBusSubscriber.class);
                boolean mine = s.modid().isEmpty() || s.modid().equals(container.getModId());
                if (mine && Arrays.asList(s.value()).contains(dist) && DONE.add(subscriber)) {
                    (onModBus(subscriber) ? container.getEventBus() : NeoForge.EVENT_BUS).register(subscriber);
                }
            }
        }
    }

    /** A subscriber goes on the mod bus when every listener takes a mod bus event. */
    private static boolean onModBus(Class<?> subscriber) {
        return Arrays.stream(subscriber.getDeclaredMethods()).filter(m -> m.isAnnotationPresent(SubscribeEvent.class))
                .allMatch(m -> IModBusEvent.class.isAssignableFrom(m.getParameterTypes()[0]));
    }

    private static void newEntry(Class<?> entry, ModContainer container, Dist dist) {
        try {
            // Takes the first public constructor and passes null for any other parameter type,
            // while NeoForge requires exactly one public constructor and rejects unsupported
            // parameter types.
            Constructor<?> constructor = entry.getConstructors()[0];
            Object[] args = Arrays.stream(constructor.getParameterTypes()).map(type -> type == IEventBus.class ? container.getEventBus()
                    : type == ModContainer.class ? container : type == Dist.class ? dist : null).toArray();
            constructor.newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct " + entry.getName(), e);
        }
    }

    /** config/<modid>-<type>.toml: written with defaults when missing; a missing or out-of-range value goes back to its default. */
    private static void loadConfig(ModConfig config) {
        Path file = Path.of("config", config.getFileName());
        try {
            boolean rewrite = !Files.exists(file);
            Config read = rewrite ? Config.inMemory() : new TomlParser().parse(file, FileNotFoundAction.THROW_ERROR);
            for (ModConfigSpec.ConfigValue<?> value : config.spec().getValues()) {
                Object raw = read.get(value.getPath());
                if (raw instanceof Long l && l == l.intValue()) raw = l.intValue();
                rewrite |= !value.load(raw);
            }
            if (rewrite) {
                CommentedConfig out = CommentedConfig.inMemory();
                for (ModConfigSpec.ConfigValue<?> value : config.spec().getValues()) {
                    out.set(value.getPath(), value.get());
                    out.setComment(value.getPath(), " " + value.getComment());
                }
                Files.createDirectories(file.toAbsolutePath().getParent());
                new TomlWriter().write(out, file, WritingMode.REPLACE);
            }
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
