// Stand-in for Minecraft's registries: ids to values, tags the host binds, and a default for unknown ids.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> ids = new HashMap<>();
    private final Map<ResourceLocation, HolderSet.Named<T>> tags = new HashMap<>();
    @Nullable
    private final Supplier<T> defaultValue;

    public Registry(ResourceKey<? extends Registry<T>> key, @Nullable Supplier<T> defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public ResourceKey<? extends Registry<T>> key() { return key; }

    public <V extends T> V register(ResourceLocation id, V value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id + " in " + key.location());
        byId.put(id, value);
        ids.put(value, id);
        return value;
    }

    /** The value under id; unknown ids give the default value (air for items), or null. */
    public T get(@Nullable ResourceLocation id) {
        T value = id == null ? null : byId.get(id);
        return value != null || defaultValue == null ? value : defaultValue.get();
    }

    @Nullable
    public ResourceLocation getKey(T value) { return ids.get(value); }

    public Set<ResourceLocation> keySet() { return byId.keySet(); }

    public List<T> values() { return new ArrayList<>(byId.values()); }

    public Optional<HolderSet.Named<T>> getTag(TagKey<T> tag) { return Optional.ofNullable(tags.get(tag.location())); }

    /** Host: binds a tag to values, as a data pack would. */
    public void bindTag(TagKey<T> tag, List<T> values) {
        tags.put(tag.location(), new HolderSet.Named<>(tag, values.stream().map(Holder::direct).toList()));
    }
}
