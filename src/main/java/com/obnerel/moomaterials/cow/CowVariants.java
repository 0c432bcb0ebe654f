/*
 * Builds a fixed table of cow variants and the parent pairs that breed each one, then answers
 * lookups and breeding rolls from it. Each static variant field calls register, which appends to
 * ALL and BY_ID in declaration order, so those two collections must be initialized before the
 * first variant field. The first entry in ALL becomes DEFAULT. The static block then records every
 * crossing twice: in CROSSES under an order-independent pair key for lookup, and in CROSSINGS as a
 * full list returned by crossings(). Query methods filter by each variant's available(), and cross
 * adds a breeder-strength bonus to a pair's base chance to pick either the crossing's calf or a
 * parent.
 */
package com.obnerel.moomaterials.cow;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * All the cow variants and the crossings between them.
 */
public final class CowVariants {
  /**
   * Insertion-ordered map from id to variant. A repeated id would replace the earlier entry here
   * while ALL kept both.
   */
  private static final Map<String, CowVariant> BY_ID = new LinkedHashMap<>();
  /**
   * Holds variants in registration order: index 0 supplies DEFAULT, and this order decides which
   * match startedBy returns first and how all(), available(), basic() and aboveTier order their
   * results.
   */
  private static final List<CowVariant> ALL = new ArrayList<>();

  private CowVariants() {}

  /**
   * Delegates with an empty requiredMod. Every vanilla variant and every common-tag variant below
   * uses this overload.
   */
  private static CowVariant register(String id, int tier, int hide, int spots, Supplier<Item> drop) {
    return register(id, tier, hide, spots, drop, "");
  }

  /**
   * Writes both collections in the same call, so BY_ID and ALL stay in step as long as ids are
   * distinct. It runs once per variant field during class initialization.
   */
  private static CowVariant register(String id, int tier, int hide, int spots, Supplier<Item> drop,
      String requiredMod) {
    CowVariant variant = new CowVariant(id, tier, hide, spots, drop, requiredMod);
    BY_ID.put(id, variant);
    ALL.add(variant);
    return variant;
  }

  /** Looks up an item by id when the drop is needed. */
  private static Supplier<Item> item(String namespace, String path) {
    // The registry lookup happens on each get() call, not when the variant is declared. The item
    // registry therefore only needs the entry by the time a drop is requested.
    return () -> BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath(namespace, path));
  }

  /** Resolves a tag to its first item by registry id, or air when the tag is missing. */
  private static Supplier<Item> tag(String namespace, String path) {
    // The tag key is built once here, eagerly. Only the tag's membership is read lazily, inside
    // the supplier.
    TagKey<Item> key = TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath(namespace, path));
    // Picking the smallest registry id under ResourceLocation's natural ordering makes the choice
    // independent of the order of the tag's members. An absent tag, or one with no members, leaves
    // the Optional empty, and the drop falls back to air.
    return () -> BuiltInRegistries.ITEM.getTag(key)
        .flatMap(items -> items.stream().map(Holder::value)
            .min(Comparator.comparing(item -> BuiltInRegistries.ITEM.getKey(item))))
        .orElse(Items.AIR);
  }

  // Vanilla variants, from tier 1 (starters) up to tier 5.
  public static final CowVariant COAL     = register("coal", 1, 0x101014, 0x2C2C36, () -> Items.COAL);
  public static final CowVariant FLINT    = register("flint", 1, 0x6B6B72, 0x36363C, () -> Items.FLINT);
  public static final CowVariant SAND     = register("sand", 1, 0xD9C88C, 0xF2E3B0, () -> Items.SAND);
  public static final CowVariant CLAY     = register("clay", 1, 0x8C8E9C, 0xADB2C2, () -> Items.CLAY_BALL);
  public static final CowVariant SNOW     = register("snow", 1, 0xDCE8F4, 0xFFFFFF, () -> Items.SNOWBALL);
  public static final CowVariant STONE    = register("stone", 1, 0x9B9894, 0xD2CFC8, () -> Items.COBBLESTONE);
  public static final CowVariant LOG      = register("log", 1, 0x6E5334, 0xA9834A, () -> Items.OAK_LOG);
  public static final CowVariant BLACK    = register("black", 1, 0x1D1D21, 0x494951, () -> Items.BLACK_DYE);
  public static final CowVariant BROWN    = register("brown", 1, 0x835432, 0xB0794F, () -> Items.BROWN_DYE);
  public static final CowVariant RED      = register("red", 1, 0xB02E26, 0xD95C50, () -> Items.RED_DYE);
  public static final CowVariant YELLOW   = register("yellow", 1, 0xFED83D, 0xFFF08C, () -> Items.YELLOW_DYE);
  public static final CowVariant GREEN    = register("green", 1, 0x5E7C16, 0x8FAE35, () -> Items.GREEN_DYE);
  /**
   * Tier-2 variants start here. For example, aboveTier(1) returns the available ones among them in
   * this declaration order.
   */
  public static final CowVariant IRON     = register("iron", 2, 0xB9B2A6, 0xE6DFD2, () -> Items.RAW_IRON);
  public static final CowVariant COPPER   = register("copper", 2, 0xA5613C, 0xDE8B55, () -> Items.RAW_COPPER);
  public static final CowVariant GLASS    = register("glass", 2, 0x9CC4B8, 0xD8F0E6, () -> Items.GLASS);
  public static final CowVariant REDSTONE = register("redstone", 2, 0x6E1A1C, 0xA82A2A, () -> Items.REDSTONE);
  public static final CowVariant ICE      = register("ice", 2, 0x6FA8DC, 0xAFD8F5, () -> Items.ICE);
  public static final CowVariant GUNPOWDER = register("gunpowder", 2, 0x6E6A62, 0xA39A86, () -> Items.GUNPOWDER);
  public static final CowVariant SLIME    = register("slime", 2, 0x85B048, 0xC2E482, () -> Items.SLIME_BALL);
  public static final CowVariant BONE     = register("bone", 2, 0xC4BEAA, 0xF2ECDC, () -> Items.BONE_MEAL);
  public static final CowVariant STRING   = register("string", 2, 0xC8C8CE, 0xEFEFF4, () -> Items.STRING);
  public static final CowVariant LEATHER  = register("leather", 2, 0x8A6B45, 0xBC9866, () -> Items.LEATHER);
  public static final CowVariant ORANGE   = register("orange", 2, 0xF9801D, 0xFFAE4F, () -> Items.ORANGE_DYE);
  public static final CowVariant GOLD     = register("gold", 3, 0xC19A22, 0xF5D442, () -> Items.RAW_GOLD);
  public static final CowVariant LAPIS    = register("lapis", 3, 0x1E3A8A, 0x3358C6, () -> Items.LAPIS_LAZULI);
  public static final CowVariant QUARTZ   = register("quartz", 3, 0xE0D2BE, 0xFBF3E6, () -> Items.QUARTZ);
  public static final CowVariant AMETHYST = register("amethyst", 3, 0x74469E, 0xA97BD6, () -> Items.AMETHYST_SHARD);
  public static final CowVariant NETHERWART = register("netherwart", 3, 0x68142F, 0xA32B4E, () -> Items.NETHER_WART);
  public static final CowVariant WATER    = register("water", 3, 0x1D5C84, 0x3E96C4, () -> Items.WATER_BUCKET);
  public static final CowVariant PINK     = register("pink", 3, 0xF38BAA, 0xFFB8CD, () -> Items.PINK_DYE);
  public static final CowVariant LIME     = register("lime", 3, 0x80C71F, 0xAEE05C, () -> Items.LIME_DYE);
  public static final CowVariant GRAY     = register("gray", 3, 0x474F52, 0x76807F, () -> Items.GRAY_DYE);
  public static final CowVariant DIAMOND  = register("diamond", 4, 0x48C4CB, 0xA6F2F5, () -> Items.DIAMOND);
  public static final CowVariant EMERALD  = register("emerald", 4, 0x17804A, 0x3FD07A, () -> Items.EMERALD);
  public static final CowVariant GLOWSTONE = register("glowstone", 4, 0xD98A2B, 0xFFD166, () -> Items.GLOWSTONE_DUST);
  public static final CowVariant OBSIDIAN = register("obsidian", 4, 0x1A1226, 0x3E2C5C, () -> Items.OBSIDIAN);
  public static final CowVariant BLAZE    = register("blaze", 4, 0xC4471A, 0xF79420, () -> Items.BLAZE_ROD);
  public static final CowVariant PURPLE   = register("purple", 4, 0x8932B8, 0xB166DC, () -> Items.PURPLE_DYE);
  public static final CowVariant CYAN     = register("cyan", 4, 0x169C9C, 0x45CACA, () -> Items.CYAN_DYE);
  public static final CowVariant LIGHT_BLUE = register("light_blue", 4, 0x3AB3DA, 0x7CD3EE, () -> Items.LIGHT_BLUE_DYE);
  public static final CowVariant LIGHT_GRAY = register("light_gray", 4, 0x9D9D97, 0xC8C8C2, () -> Items.LIGHT_GRAY_DYE);
  public static final CowVariant NETHERITE = register("netherite", 5, 0x3A2E30, 0x6E5458, () -> Items.NETHERITE_SCRAP);
  public static final CowVariant ENDER   = register("ender", 5, 0x1E6F66, 0x3FBFA8, () -> Items.ENDER_PEARL);
  public static final CowVariant MAGMA   = register("magma", 5, 0x3A1408, 0xD9641A, () -> Items.MAGMA_CREAM);
  public static final CowVariant GHAST   = register("ghast", 5, 0xD3CEDB, 0x8A7F9E, () -> Items.GHAST_TEAR);
  public static final CowVariant LAVA    = register("lava", 5, 0xC2560A, 0xFFC02E, () -> Items.LAVA_BUCKET);
  public static final CowVariant MAGENTA = register("magenta", 5, 0xC74EBD, 0xE68BDD, () -> Items.MAGENTA_DYE);
  // Mod-compat variants: drops come from common tags or from a specific mod's items.
  public static final CowVariant TIN          = register("tin", 3, 0x7D9B92, 0xCFE8DD, tag("c", "raw_materials/tin"));
  /**
   * Tag-based variants like this one use the five-argument register, so their requiredMod is
   * empty. If nothing fills the tag, their drop supplier returns air.
   */
  public static final CowVariant LEAD         = register("lead", 3, 0x353D4A, 0x7E93A3, tag("c", "raw_materials/lead"));
  public static final CowVariant STEEL        = register("steel", 3, 0x6A6D70, 0xC8C5C0, tag("c", "ingots/steel"));
  /**
   * Mod-specific variants pass the mod id as requiredMod, alongside an item supplier under that
   * same namespace.
   */
  public static final CowVariant BIOFUEL      = register("biofuel", 3, 0x33401F, 0x93A03C, item("mekanism", "bio_fuel"), "mekanism");
  public static final CowVariant OSMIUM       = register("osmium", 4, 0x456778, 0x9ED3E6, item("mekanism", "raw_osmium"), "mekanism");
  public static final CowVariant BRONZE       = register("bronze", 4, 0x7D4F27, 0xE8C88A, tag("c", "ingots/bronze"));
  public static final CowVariant SULFUR       = register("sulfur", 4, 0xA8892A, 0xF2E07A, tag("c", "dusts/sulfur"));
  public static final CowVariant FLUORITE     = register("fluorite", 4, 0x7e8ca8, 0xe8f4ff, item("mekanism", "fluorite_gem"), "mekanism");
  public static final CowVariant URANIUM      = register("uranium", 5, 0x3C5A42, 0x9BE8A0, tag("c", "raw_materials/uranium"));
  public static final CowVariant REFINED_OBSIDIAN = register("refined_obsidian", 5, 0x3a2b52, 0xb79ae0, item("mekanism", "ingot_refined_obsidian"), "mekanism");
  public static final CowVariant REFINED_GLOWSTONE = register("refined_glowstone", 5, 0xC29A3A, 0xFFFBD8, item("mekanism", "ingot_refined_glowstone"), "mekanism");
  public static final CowVariant INFUSED_ALLOY = register("infused_alloy", 5, 0x8e1d22, 0xffc0a8, item("mekanism", "alloy_infused"), "mekanism");
  /**
   * Tiers above 5 appear only among mod variants: 6 here and for three others, and 7 for
   * ATOMIC_ALLOY and AWAKENED_DRACONIUM.
   */
  public static final CowVariant REINFORCED_ALLOY = register("reinforced_alloy", 6, 0x34A6AE, 0xcffeff, item("mekanism", "alloy_reinforced"), "mekanism");
  public static final CowVariant ATOMIC_ALLOY = register("atomic_alloy", 7, 0x5E3766, 0xe29aec, item("mekanism", "alloy_atomic"), "mekanism");
  public static final CowVariant CERTUS       = register("certus", 4, 0x2F5488, 0xD2F0FF, item("ae2", "certus_quartz_crystal"), "ae2");
  public static final CowVariant SILICON      = register("silicon", 4, 0x26313F, 0x8FA8BF, item("ae2", "silicon"), "ae2");
  public static final CowVariant SKY_STONE    = register("sky_stone", 5, 0x20242A, 0x5C6670, item("ae2", "sky_stone_block"), "ae2");
  public static final CowVariant FLUIX        = register("fluix", 5, 0x241E42, 0x9A6BD8, item("ae2", "fluix_crystal"), "ae2");
  public static final CowVariant ZINC         = register("zinc", 3, 0x2E6F5E, 0xCFF2DF, item("create", "raw_zinc"), "create");
  public static final CowVariant ANDESITE_ALLOY = register("andesite_alloy", 3, 0x3F4742, 0x9AA394, item("create", "andesite_alloy"), "create");
  public static final CowVariant BRASS        = register("brass", 4, 0x9C7418, 0xFFF0AE, item("create", "brass_ingot"), "create");
  public static final CowVariant ROSE_QUARTZ  = register("rose_quartz", 4, 0x8E3157, 0xFFE3D2, item("create", "rose_quartz"), "create");
  public static final CowVariant REFINED_RADIANCE = register("refined_radiance", 5, 0xE9E05C, 0xFFFFFF, item("create", "refined_radiance"), "create");
  public static final CowVariant SHADOW_STEEL = register("shadow_steel", 6, 0x140C24, 0x7A7296, item("create", "shadow_steel"), "create");
  public static final CowVariant COAL_COKE    = register("coal_coke", 2, 0x3A2F24, 0x8C7A62, item("immersiveengineering", "coal_coke"), "immersiveengineering");
  public static final CowVariant ALUMINUM     = register("aluminum", 3, 0xA6B2BA, 0xEFF6FA, tag("c", "ingots/aluminum"));
  public static final CowVariant NICKEL       = register("nickel", 4, 0x6E7355, 0xDDE3B8, tag("c", "ingots/nickel"));
  public static final CowVariant SILVER       = register("silver", 4, 0x5A6470, 0xEDF6FF, tag("c", "ingots/silver"));
  public static final CowVariant ELECTRUM     = register("electrum", 5, 0x785C30, 0xFFD051, tag("c", "ingots/electrum"));
  public static final CowVariant CONSTANTAN   = register("constantan", 5, 0x9B4E3A, 0xFFB49C, tag("c", "ingots/constantan"));
  public static final CowVariant TITANIUM     = register("titanium", 5, 0xA52DB2, 0xE68EEC, tag("c", "ingots/titanium"));
  public static final CowVariant PLATINUM     = register("platinum", 5, 0x8E8778, 0xFAF3E2, tag("c", "ingots/platinum"));
  public static final CowVariant BATTERY_ALLOY = register("battery_alloy", 4, 0x574068, 0xAE8FC8, tag("c", "ingots/battery_alloy"));
  public static final CowVariant PLASTIC      = register("plastic", 3, 0x55636E, 0xDDE2E6, item("industrialforegoing", "plastic"), "industrialforegoing");
  public static final CowVariant PINK_SLIME   = register("pink_slime", 4, 0xA060A1, 0xF6E7F6, item("industrialforegoing", "pink_slime_ingot"), "industrialforegoing");
  public static final CowVariant REDSTONE_ALLOY = register("redstone_alloy", 3, 0x5E1F22, 0xE86B4A, item("enderio", "redstone_alloy_ingot"), "enderio");
  public static final CowVariant SOULARIUM    = register("soularium", 4, 0x4A3B24, 0xB99A64, item("enderio", "soularium_ingot"), "enderio");
  public static final CowVariant ENERGETIC_ALLOY = register("energetic_alloy", 5, 0xBE6329, 0xFFCB86, item("enderio", "energetic_alloy_ingot"), "enderio");
  public static final CowVariant VIBRANT_ALLOY = register("vibrant_alloy", 6, 0x90AA59, 0xFFFBBF, item("enderio", "vibrant_alloy_ingot"), "enderio");
  public static final CowVariant DRACONIUM    = register("draconium", 6, 0x2C005C, 0xCC9EF2, item("draconicevolution", "draconium_ingot"), "draconicevolution");
  public static final CowVariant AWAKENED_DRACONIUM = register("awakened_draconium", 7, 0xbc1e00, 0xffd000, item("draconicevolution", "awakened_draconium_ingot"), "draconicevolution");


  // A crossing's calf and its base chance in percent, keyed by the unordered parent pair.
  private record Cross(CowVariant calf, int chance) {}

  /**
   * Maps a pair key to its crossing and is filled in the static block. A later entry for the same
   * key overwrites an earlier one, and a variant paired with itself gets a key such as iron+iron.
   */
  private static final Map<String, Cross> CROSSES = new HashMap<>();

  // Every registered crossing with both parents.
  public record Crossing(CowVariant a, CowVariant b, CowVariant calf, int chance) {
    /**
     * Requires both parents as well as the calf, unlike crossChance and cross, which check only
     * the calf. For example, the TIN+LEAD crossing for OSMIUM needs all three variants available
     * here, but crossChance only needs OSMIUM.
     */
    public boolean available() {
      return a.available() && b.available() && calf.available();
    }
  }

  /**
   * Keeps every crossing call in call order, including any that share a parent pair, whereas
   * CROSSES keeps only the last entry per pair.
   */
  private static final List<Crossing> CROSSINGS = new ArrayList<>();

  /** Extra percentage points of cross-chance per point of breeder strength over 1. */
  private static final int STRENGTH_BONUS = 2;

  /**
   * The calf comes first and the two parents after it. The chance is a percent out of 100 before
   * any strength bonus.
   */
  private static void crossing(CowVariant calf, CowVariant a, CowVariant b, int chance) {
    CROSSES.put(key(a, b), new Cross(calf, chance));
    CROSSINGS.add(new Crossing(a, b, calf, chance));
  }

  /**
   * Returns an unmodifiable snapshot, so callers cannot alter the registered list.
   */
  public static List<Crossing> crossings() {
    return List.copyOf(CROSSINGS);
  }

  // Order-independent key for a parent pair.
  private static String key(CowVariant a, CowVariant b) {
    // Sorts the two ids so either argument order gives the same string. For example, (FLINT, COAL)
    // and (COAL, FLINT) both give coal+flint. No variant id contains a plus sign, so the separator
    // cannot make two different pairs share a key.
    return a.id().compareTo(b.id()) <= 0 ? a.id() + "+" + b.id() : b.id() + "+" + a.id();
  }

  static {
    // Tier 2 calves.
    crossing(IRON, COAL, FLINT, 40);
    crossing(COPPER, CLAY, FLINT, 40);
    crossing(GLASS, SAND, FLINT, 40);
    crossing(REDSTONE, COAL, CLAY, 40);
    crossing(ICE, SNOW, CLAY, 40);
    crossing(GUNPOWDER, COAL, SAND, 40);
    crossing(SLIME, SAND, CLAY, 40);
    crossing(BONE, FLINT, SNOW, 40);
    crossing(STRING, STONE, SNOW, 40);
    crossing(LEATHER, STONE, CLAY, 40);
    crossing(ORANGE, RED, YELLOW, 60);
    // Ender IO
    crossing(GOLD, IRON, REDSTONE, 30);
    crossing(LAPIS, REDSTONE, GLASS, 30);
    crossing(QUARTZ, GLASS, COPPER, 30);
    crossing(AMETHYST, ICE, GLASS, 30);
    crossing(NETHERWART, SLIME, REDSTONE, 30);
    crossing(WATER, ICE, SLIME, 60);
    crossing(PINK, RED, BONE, 60);
    crossing(LIME, GREEN, BONE, 60);
    crossing(GRAY, BLACK, BONE, 60);
    // Tier 4 calves.
    crossing(DIAMOND, COAL, GOLD, 20);
    crossing(EMERALD, GOLD, QUARTZ, 20);
    crossing(GLOWSTONE, REDSTONE, GOLD, 20);
    crossing(OBSIDIAN, REDSTONE, AMETHYST, 20);
    crossing(BLAZE, GUNPOWDER, GOLD, 20);
    crossing(PURPLE, LAPIS, RED, 60);
    crossing(CYAN, LAPIS, GREEN, 60);
    crossing(LIGHT_BLUE, LAPIS, BONE, 60);
    crossing(LIGHT_GRAY, GRAY, BONE, 60);
    // Tier 5 calves.
    crossing(NETHERITE, DIAMOND, EMERALD, 15);
    crossing(ENDER, AMETHYST, EMERALD, 15);
    crossing(MAGMA, SLIME, BLAZE, 15);
    crossing(GHAST, GLOWSTONE, OBSIDIAN, 15);
    crossing(LAVA, BLAZE, OBSIDIAN, 15);
    crossing(MAGENTA, PURPLE, PINK, 60);

    // Mod-compat crossings; they only yield their calf while the calf's variant is available.
    crossing(TIN, COPPER, IRON, 30);
    crossing(LEAD, IRON, FLINT, 30);
    crossing(STEEL, COAL, IRON, 30);
    crossing(BIOFUEL, LOG, SLIME, 50);
    crossing(OSMIUM, TIN, LEAD, 25);
    crossing(BRONZE, COPPER, TIN, 35);
    crossing(SULFUR, GUNPOWDER, QUARTZ, 35);
    crossing(FLUORITE, QUARTZ, AMETHYST, 25);
    crossing(URANIUM, LEAD, GLOWSTONE, 15);
    crossing(REFINED_OBSIDIAN, OBSIDIAN, OSMIUM, 15);
    crossing(REFINED_GLOWSTONE, GLOWSTONE, OSMIUM, 15);
    crossing(INFUSED_ALLOY, REDSTONE, OSMIUM, 20);
    crossing(REINFORCED_ALLOY, INFUSED_ALLOY, DIAMOND, 15);
    // Ends a three-step mod chain in which INFUSED_ALLOY feeds REINFORCED_ALLOY, which then pairs
    // with REFINED_OBSIDIAN for ATOMIC_ALLOY. Its 10 percent is the lowest base chance in the
    // table, shared with AWAKENED_DRACONIUM.
    crossing(ATOMIC_ALLOY, REINFORCED_ALLOY, REFINED_OBSIDIAN, 10);
    // AE2
    crossing(CERTUS, QUARTZ, LAPIS, 30);
    crossing(SILICON, SAND, QUARTZ, 35);
    crossing(SKY_STONE, OBSIDIAN, IRON, 25);
    crossing(FLUIX, CERTUS, REDSTONE, 20);
    // Create
    crossing(ZINC, COPPER, STONE, 30);
    crossing(ANDESITE_ALLOY, STONE, IRON, 40);
    crossing(BRASS, COPPER, ZINC, 35);
    crossing(ROSE_QUARTZ, QUARTZ, REDSTONE, 35);
    crossing(REFINED_RADIANCE, GLOWSTONE, DIAMOND, 15);
    crossing(SHADOW_STEEL, OBSIDIAN, NETHERITE, 15);
    // Immersive Engineering and common metal tags
    crossing(COAL_COKE, COAL, LOG, 40);
    crossing(ALUMINUM, CLAY, IRON, 30);
    crossing(NICKEL, IRON, QUARTZ, 30);
    crossing(SILVER, GOLD, IRON, 30);
    crossing(ELECTRUM, GOLD, SILVER, 25);
    crossing(CONSTANTAN, NICKEL, COPPER, 25);
    crossing(TITANIUM, ALUMINUM, DIAMOND, 20);
    crossing(PLATINUM, GOLD, DIAMOND, 20);
    crossing(BATTERY_ALLOY, LEAD, REDSTONE, 30);
    // Industrial Foregoing
    crossing(PLASTIC, COAL, SLIME, 35);
    crossing(PINK_SLIME, SLIME, PINK, 30);
    // EnderIO
    crossing(REDSTONE_ALLOY, REDSTONE, GUNPOWDER, 35);
    crossing(SOULARIUM, BONE, GOLD, 25);
    crossing(ENERGETIC_ALLOY, GOLD, GLOWSTONE, 20);
    crossing(VIBRANT_ALLOY, ENERGETIC_ALLOY, ENDER, 15);
    // Draconic Evolution
    crossing(DRACONIUM, OBSIDIAN, ENDER, 15);
    crossing(AWAKENED_DRACONIUM, DRACONIUM, NETHERITE, 10);
  }

  /**
   * Declared after every register call, so ALL is already filled, and ALL.get(0) is COAL. byId
   * falls back to this variant.
   */
  public static final CowVariant DEFAULT = ALL.get(0);

  /**
   * Copies in registration order and includes unavailable variants, unlike available().
   */
  public static List<CowVariant> all() { return List.copyOf(ALL); }

  public static List<CowVariant> available() {
    // Calls available() on every variant at each invocation rather than caching a list, so the
    // result follows the variants' current answers.
    return ALL.stream().filter(CowVariant::available).toList();
  }

  public static CowVariant byId(String id) {
    // Never returns null, because BY_ID.getOrDefault returns DEFAULT whenever an id was not
    // registered.
    return BY_ID.getOrDefault(id, DEFAULT);
  }

  /** The available tier-1 variants. */
  public static List<CowVariant> basic() {
    // Keeps registration order, so COAL comes first whenever it is available.
    return ALL.stream()
        .filter(v -> v.tier() == 1 && v.available())
        .toList();
  }

  /** The available tier-1 variant whose drop the stack holds, or null. */
  @Nullable
  public static CowVariant startedBy(ItemStack stack) {
    // Scans in registration order and returns the first hit, calling each candidate's drop
    // supplier as it goes. A stack that matches no available tier-1 drop gives null.
    for (var v : ALL) {
      if (v.tier() == 1 && v.available() && stack.is(v.drop().get()))
        return v;
    }
    return null;
  }

  /** The available variants exactly one tier above {@code tier}. */
  public static List<CowVariant> aboveTier(int tier) {
    // For example, aboveTier(1) lists the available tier-2 variants, and aboveTier(7) is empty
    // because no variant has tier 8.
    return ALL.stream()
        .filter(v -> v.tier() == tier + 1 && v.available())
        .toList();
  }

  /** Base percentage chance that two parents yield their crossing's calf, or 0 when
      there's no crossing for this pair or its calf isn't available. */
  public static int crossChance(CowVariant a, CowVariant b) {
    // Reports only the base chance. It does not include the strength bonus that cross adds, and it
    // does not check the parents' availability.
    var cross = CROSSES.get(key(a, b));
    return cross != null && cross.calf().available() ? cross.chance() : 0;
  }

  /** The calf of two parents: the crossing's calf when one exists, is available and
      the roll lands (chance grows with breeder strength), else one of the parents. */
  public static CowVariant cross(CowVariant a, CowVariant b, int strength, RandomSource random) {
    var cross = CROSSES.get(key(a, b));
    // nextInt(100) yields 0 to 99, so the calf's odds equal the summed percent, clamped to 0 to
    // 100. IRON from COAL+FLINT at strength 3 needs a roll below 40 + 2*2 = 44, which is 44
    // percent. Strength 1 adds nothing, and strength 0 lowers the threshold to 38.
    if (cross != null && cross.calf().available()
        && random.nextInt(100) < cross.chance() + (strength - 1) * STRENGTH_BONUS)
      return cross.calf();

    // When no calf is produced and both parents are the same variant, that variant is returned
    // without drawing another random value.
    if (a == b)
      return a;

    // Otherwise the result is one of the two parents at even odds, so a failed crossing still
    // yields one of its inputs.
    return random.nextBoolean() ? a : b;
  }
}
