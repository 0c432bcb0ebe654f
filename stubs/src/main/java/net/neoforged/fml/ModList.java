// Stand-in for FML's ModList: the mod ids the loader found in the mods' metadata.
package net.neoforged.fml;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Set<String> loaded = new LinkedHashSet<>();

    private ModList() {}

    public static ModList get() { return INSTANCE; }

    public boolean isLoaded(String modId) { return loaded.contains(modId); }

    /** Loader: records a mod read from a neoforge.mods.toml. */
    public void add(String modId) { loaded.add(modId); }
}
