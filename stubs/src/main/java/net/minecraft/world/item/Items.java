// Stand-in for Minecraft's Items: the vanilla items the mod and the host name, registered as plain items.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

public final class Items {
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    /**
     * Every entry except the buckets and the spawn egg is a plain item with default properties.
     * Cobblestone, glass and the other blocks are not block items, beef is not food, and no limit
     * is set for snowballs or ender pearls. In the game these have their own item classes, and
     * snowballs and ender pearls stack to 16.
     */
    public static final Item COAL = register("coal", new Item(new Item.Properties()));
    public static final Item FLINT = register("flint", new Item(new Item.Properties()));
    public static final Item SAND = register("sand", new Item(new Item.Properties()));
    public static final Item CLAY_BALL = register("clay_ball", new Item(new Item.Properties()));
    public static final Item SNOWBALL = register("snowball", new Item(new Item.Properties()));
    public static final Item COBBLESTONE = register("cobblestone", new Item(new Item.Properties()));
    public static final Item OAK_LOG = register("oak_log", new Item(new Item.Properties()));
    public static final Item BLACK_DYE = register("black_dye", new Item(new Item.Properties()));
    public static final Item BROWN_DYE = register("brown_dye", new Item(new Item.Properties()));
    public static final Item RED_DYE = register("red_dye", new Item(new Item.Properties()));
    public static final Item YELLOW_DYE = register("yellow_dye", new Item(new Item.Properties()));
    public static final Item GREEN_DYE = register("green_dye", new Item(new Item.Properties()));
    public static final Item RAW_IRON = register("raw_iron", new Item(new Item.Properties()));
    public static final Item RAW_COPPER = register("raw_copper", new Item(new Item.Properties()));
    public static final Item GLASS = register("glass", new Item(new Item.Properties()));
    public static final Item REDSTONE = register("redstone", new Item(new Item.Properties()));
    public static final Item ICE = register("ice", new Item(new Item.Properties()));
    public static final Item GUNPOWDER = register("gunpowder", new Item(new Item.Properties()));
    public static final Item SLIME_BALL = register("slime_ball", new Item(new Item.Properties()));
    public static final Item BONE_MEAL = register("bone_meal", new Item(new Item.Properties()));
    public static final Item STRING = register("string", new Item(new Item.Properties()));
    public static final Item LEATHER = register("leather", new Item(new Item.Properties()));
    public static final Item ORANGE_DYE = register("orange_dye", new Item(new Item.Properties()));
    public static final Item RAW_GOLD = register("raw_gold", new Item(new Item.Properties()));
    public static final Item LAPIS_LAZULI = register("lapis_lazuli", new Item(new Item.Properties()));
    public static final Item QUARTZ = register("quartz", new Item(new Item.Properties()));
    public static final Item AMETHYST_SHARD = register("amethyst_shard", new Item(new Item.Properties()));
    public static final Item NETHER_WART = register("nether_wart", new Item(new Item.Properties()));
    public static final Item PINK_DYE = register("pink_dye", new Item(new Item.Properties()));
    public static final Item LIME_DYE = register("lime_dye", new Item(new Item.Properties()));
    public static final Item GRAY_DYE = register("gray_dye", new Item(new Item.Properties()));
    public static final Item DIAMOND = register("diamond", new Item(new Item.Properties()));
    public static final Item EMERALD = register("emerald", new Item(new Item.Properties()));
    public static final Item GLOWSTONE_DUST = register("glowstone_dust", new Item(new Item.Properties()));
    public static final Item OBSIDIAN = register("obsidian", new Item(new Item.Properties()));
    public static final Item BLAZE_ROD = register("blaze_rod", new Item(new Item.Properties()));
    public static final Item PURPLE_DYE = register("purple_dye", new Item(new Item.Properties()));
    public static final Item CYAN_DYE = register("cyan_dye", new Item(new Item.Properties()));
    public static final Item LIGHT_BLUE_DYE = register("light_blue_dye", new Item(new Item.Properties()));
    public static final Item LIGHT_GRAY_DYE = register("light_gray_dye", new Item(new Item.Properties()));
    public static final Item NETHERITE_SCRAP = register("netherite_scrap", new Item(new Item.Properties()));
    public static final Item ENDER_PEARL = register("ender_pearl", new Item(new Item.Properties()));
    public static final Item MAGMA_CREAM = register("magma_cream", new Item(new Item.Properties()));
    public static final Item GHAST_TEAR = register("ghast_tear", new Item(new Item.Properties()));
    public static final Item MAGENTA_DYE = register("magenta_dye", new Item(new Item.Properties()));
    public static final Item WHEAT = register("wheat", new Item(new Item.Properties()));
    public static final Item HAY_BLOCK = register("hay_block", new Item(new Item.Properties()));
    public static final Item BEEF = register("beef", new Item(new Item.Properties()));
    public static final Item COOKED_BEEF = register("cooked_beef", new Item(new Item.Properties()));
    /**
     * The lead is a plain item here; in the game it leashes mobs and ties them to fences.
     */
    public static final Item LEAD = register("lead", new Item(new Item.Properties()));
    public static final Item BUCKET = register("bucket", new BucketItem(new Item.Properties().stacksTo(16)));
    public static final Item WATER_BUCKET = register("water_bucket", new BucketItem(new Item.Properties().stacksTo(1)));
    public static final Item LAVA_BUCKET = register("lava_bucket", new BucketItem(new Item.Properties().stacksTo(1)));
    /**
     * The milk bucket is a plain item here, while the game's milk bucket is drunk to clear effects
     * and gives back an empty bucket.
     */
    public static final Item MILK_BUCKET = register("milk_bucket", new Item(new Item.Properties().stacksTo(1)));
    public static final Item COW_SPAWN_EGG = register("cow_spawn_egg", new SpawnEggItem(EntityType.COW, 0x443626, 0xA1A1A1, new Item.Properties()));

    private Items() {}

    private static Item register(String name, Item item) {
        return BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(name), item);
    }
}
