// Stand-in for Minecraft's AttributeSupplier: a living entity type's base attribute values.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

public final class AttributeSupplier {
    private final Map<String, Double> values;

    private AttributeSupplier(Map<String, Double> values) { this.values = values; }

    public static Builder builder() { return new Builder(); }

    /**
     * An attribute never added gives 0 here, whereas Minecraft throws for a missing attribute.
     */
    public double getValue(String attribute) { return values.getOrDefault(attribute, 0.0); }

    public static final class Builder {
        private final Map<String, Double> values = new HashMap<>();

        public Builder add(String attribute, double value) {
            values.put(attribute, value);
            return this;
        }

        public AttributeSupplier build() { return new AttributeSupplier(Map.copyOf(values)); }
    }
}
