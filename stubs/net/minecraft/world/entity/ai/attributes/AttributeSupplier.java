// Stand-in for Minecraft 1.21.1 (host): the attribute values an entity type starts with.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;

public class AttributeSupplier {
    private final Map<Holder<Attribute>, Double> values;

    private AttributeSupplier(Map<Holder<Attribute>, Double> values) {
        this.values = Map.copyOf(values);
    }

    public static Builder builder() {
        return new Builder();
    }

    /** The base value; an attribute the type lacks has its default. */
    public double getBaseValue(Holder<Attribute> attribute) {
        return values.getOrDefault(attribute, attribute.value().getDefaultValue());
    }

    public static class Builder {
        private final Map<Holder<Attribute>, Double> values = new HashMap<>();

        public Builder add(Holder<Attribute> attribute, double value) {
            values.put(attribute, value);
            return this;
        }

        public boolean hasAttribute(Holder<Attribute> attribute) {
            return values.containsKey(attribute);
        }

        public AttributeSupplier build() {
            return new AttributeSupplier(values);
        }
    }
}
