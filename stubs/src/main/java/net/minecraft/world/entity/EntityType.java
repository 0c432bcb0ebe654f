// Stand-in for Minecraft's EntityType: a factory, a size, and the rule that a living type needs an attribute entry.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public final class EntityType<T extends Entity> {
    public static final EntityType<Cow> COW = register("cow", Builder.of(Cow::new, MobCategory.CREATURE).sized(0.9f, 1.4f).build("cow"));
    public static final EntityType<Player> PLAYER = register("player", Builder.<Player>createNothing(MobCategory.MISC).sized(0.6f, 1.8f).build("player"));
    public static final EntityType<net.minecraft.world.entity.item.ItemEntity> ITEM =
            register("item", Builder.<net.minecraft.world.entity.item.ItemEntity>createNothing(MobCategory.MISC).sized(0.25f, 0.25f).build("item"));

    static {
        DefaultAttributes.put(COW, Cow.createAttributes().build());
        DefaultAttributes.put(PLAYER, net.minecraft.world.entity.ai.attributes.AttributeSupplier.builder().add("max_health", 20).build());
    }

    private final EntityFactory<T> factory;
    private final float width;
    private final float height;

    private EntityType(EntityFactory<T> factory, float width, float height) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    private static <T extends Entity> EntityType<T> register(String name, EntityType<T> type) {
        return BuiltInRegistries.ENTITY_TYPE.register(ResourceLocation.withDefaultNamespace(name), type);
    }

    /** A new entity in the level; a living type with no attribute entry fails in its constructor. */
    @Nullable
    public T create(Level level) {
        if (factory == null) return null;
        return factory.create(this, level);
    }

    public float getWidth() { return width; }

    public float getHeight() { return height; }

    public String getDescriptionId() {
        ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(this);
        return "entity." + id.getNamespace() + "." + id.getPath();
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static final class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 1;
        private float height = 1;

        private Builder(EntityFactory<T> factory) { this.factory = factory; }

        /**
         * The category is dropped; Minecraft keeps it on the type.
         */
        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }

        public static <T extends Entity> Builder<T> createNothing(MobCategory category) { return new Builder<>(null); }

        public Builder<T> sized(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * Ignored here, as are the two builder methods after it; Minecraft records eye height,
         * passenger attachment points and tracking range.
         */
        public Builder<T> eyeHeight(float eyeHeight) { return this; }

        public Builder<T> passengerAttachments(float... offsets) { return this; }

        public Builder<T> clientTrackingRange(int range) { return this; }

        /**
         * The id is ignored; Minecraft uses it to look up the data-fixer type.
         */
        public EntityType<T> build(String id) { return new EntityType<>(factory, width, height); }
    }
}
