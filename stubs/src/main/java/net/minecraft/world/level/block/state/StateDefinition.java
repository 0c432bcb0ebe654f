// Stand-in for Minecraft's StateDefinition: the properties a block's states carry.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.block.state.properties.Property;

public final class StateDefinition {
    private StateDefinition() {}

    public static final class Builder<O, S> {
        final List<Property<?>> properties = new ArrayList<>();

        public Builder<O, S> add(Property<?>... added) {
            // Duplicate properties are accepted here, where Minecraft's builder throws.
            properties.addAll(List.of(added));
            return this;
        }

        public List<Property<?>> properties() { return properties; }
    }
}
