/*
 * Defines a cow whose variant and four stats (growth, gain, strength, luck) live in synched entity
 * data, so client and server read the same values, and every stat write goes through setStats,
 * which clamps it to MIN_STAT..MAX_STAT. The server side of aiStep counts the milk cooldown down
 * and gives calves extra ageing. Milking with a bucket takes the milk and a luck bonus from
 * CowRules, then sets the cooldown from growth. Breeding with another ResourceCow hands both
 * parents to CowRules.breed as CowData, and saves keep each value under its own NBT key.
 */
package com.obnerel.moomaterials.cow;

import com.obnerel.moomaterials.registry.ModEntities;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

/**
 * Only the variant id and the stats are synched; milkCooldown stays a plain field, read and
 * changed only by server-side code paths.
 */
public class ResourceCow extends Cow {
    /**
     * Bounds for all four stats; MIN_STAT is also the value every stat starts with and the value
     * finalizeSpawn resets to.
     */
    public static final int MIN_STAT = 1;
    public static final int MAX_STAT = 10;

    /**
     * Holds the variant's id string rather than the variant itself, so variant() resolves it
     * through CowVariants.byId on every read.
     */
    private static final EntityDataAccessor<String> DATA_VARIANT = SynchedEntityData.defineId(ResourceCow.class, EntityDataSerializers.STRING);
    private static final EntityDataAccessor<Integer> DATA_GROWTH = SynchedEntityData.defineId(ResourceCow.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Integer> DATA_GAIN = SynchedEntityData.defineId(ResourceCow.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Integer> DATA_STRENGTH = SynchedEntityData.defineId(ResourceCow.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Integer> DATA_LUCK = SynchedEntityData.defineId(ResourceCow.class, EntityDataSerializers.INT);

    /**
     * Ticks left before the next bucket milking. It is counted down in aiStep, set from milkDelay
     * after a successful milking, and saved under MilkCooldown.
     */
    private int milkCooldown;

    public ResourceCow(EntityType<? extends ResourceCow> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // These defaults hold until finalizeSpawn, readAdditionalSaveData or getBreedOffspring
        // overwrite them.
        builder.define(DATA_VARIANT, CowVariants.DEFAULT.id());
        builder.define(DATA_GROWTH, MIN_STAT);
        builder.define(DATA_GAIN, MIN_STAT);
        builder.define(DATA_STRENGTH, MIN_STAT);
        builder.define(DATA_LUCK, MIN_STAT);
    }

    public CowVariant variant() {
        return CowVariants.byId(entityData.get(DATA_VARIANT));
    }

    public void setVariant(CowVariant variant) {
        entityData.set(DATA_VARIANT, variant.id());
    }

    public int growth() {
        return entityData.get(DATA_GROWTH);
    }

    public int gain() {
        return entityData.get(DATA_GAIN);
    }

    public int strength() {
        return entityData.get(DATA_STRENGTH);
    }

    public int luck() {
        return entityData.get(DATA_LUCK);
    }

    public void setStats(int growth, int gain, int strength, int luck) {
        // Each stat is clamped on its own, so setStats(0, 12, 5, -3) stores growth 1, gain 10,
        // strength 5 and luck 1.
        entityData.set(DATA_GROWTH, Mth.clamp(growth, MIN_STAT, MAX_STAT));
        entityData.set(DATA_GAIN, Mth.clamp(gain, MIN_STAT, MAX_STAT));
        entityData.set(DATA_STRENGTH, Mth.clamp(strength, MIN_STAT, MAX_STAT));
        entityData.set(DATA_LUCK, Mth.clamp(luck, MIN_STAT, MAX_STAT));
    }

    /** Resource yield for this cow's gain stat. */
    public int milkYield() {
        return CowRules.milkYield(gain());
    }

    public int milkCooldown() {
        return milkCooldown;
    }

    public void setMilkCooldown(int ticks) {
        // A negative value is stored as 0, which means the cow can be milked at once.
        milkCooldown = Math.max(0, ticks);
    }

    /** Ticks until the cow can be milked again, from its growth stat. */
    public int milkDelay() {
        return CowRules.milkDelay(growth());
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putString("Variant", variant().id());
        tag.putInt("Growth", growth());
        tag.putInt("Gain", gain());
        tag.putInt("Strength", strength());
        tag.putInt("Luck", luck());
        tag.putInt("MilkCooldown", milkCooldown);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // The variant is only replaced when the key is present, so a tag without it keeps whatever
        // variant the cow already has.
        if (tag.contains("Variant")) {
            setVariant(CowVariants.byId(tag.getString("Variant")));
        }
        // A missing key falls back to the current value, and every value passes through the clamp
        // in setStats, so a saved 15 loads as 10.
        setStats(
                tag.contains("Growth") ? tag.getInt("Growth") : growth(),
                tag.contains("Gain") ? tag.getInt("Gain") : gain(),
                tag.contains("Strength") ? tag.getInt("Strength") : strength(),
                tag.contains("Luck") ? tag.getInt("Luck") : luck());
        // CompoundTag.getInt gives 0 for a missing key, so a tag without MilkCooldown loads a cow
        // that is ready to milk.
        milkCooldown = tag.getInt("MilkCooldown");
    }

    @Override
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType,
            @Nullable SpawnGroupData spawnGroupData) {
        // A natural spawn picks uniformly among the basic variants. RandomSource.nextInt needs a
        // positive bound, so that list must not be empty.
        List<CowVariant> basics = CowVariants.basic();
        setVariant(basics.get(level.getRandom().nextInt(basics.size())));
        // Freshly spawned cows always start at the minimum of every stat, whatever
        // defineSynchedData or a loaded tag held.
        setStats(MIN_STAT, MIN_STAT, MIN_STAT, MIN_STAT);
        return super.finalizeSpawn(level, difficulty, spawnType, spawnGroupData);
    }

    @Override
    public void aiStep() {
        super.aiStep();
        // The cooldown and the extra ageing run only on the server; the client learns the new age
        // through the entity's normal sync.
        if (level().isClientSide) {
            return;
        }
        if (milkCooldown > 0) {
            milkCooldown--;
        }
        // Calves have a negative age that rises toward 0. This adds one extra tick with chance
        // (growth - 1) in 10 each tick, so growth 1 never speeds up and growth 6 speeds up on
        // about half of the ticks.
        if (isBaby() && random.nextInt(10) < growth() - 1) {
            setAge(getAge() + 1);
        }
    }

    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack held = player.getItemInHand(hand);

        // Sneaking with an empty hand shows the four stats as a chat message (false means not the
        // action bar), and both sides report success so the hand swings.
        if (held.isEmpty() && player.isSecondaryUseActive()) {
            if (!level().isClientSide) {
                player.displayClientMessage(Component.translatable("message.moomaterials.stats",
                        growth(), gain(), strength(), luck()), false);
            }
            return InteractionResult.sidedSuccess(level().isClientSide);
        }

        // Calves holding a bucket skip this branch and fall through to the inherited Cow
        // interaction.
        if (held.is(Items.BUCKET) && !isBaby()) {
            if (milkCooldown > 0) {
                if (!level().isClientSide) {
                    player.displayClientMessage(Component.translatable("message.moomaterials.not_ready",
                            Math.max(1, milkCooldown / 20)), true);
                }
                return InteractionResult.sidedSuccess(level().isClientSide);
            }
            // The client only plays the sound and returns success; the milk, the bonus and the
            // cooldown come from the server.
            if (!level().isClientSide) {
                ItemStack milk = CowRules.milk(variant(), gain());
                // When there is nothing to milk, the bucket is kept, no cooldown is set, and the
                // player gets a message instead.
                if (milk.isEmpty()) {
                    player.displayClientMessage(Component.translatable("message.moomaterials.no_resource"), true);
                    return InteractionResult.sidedSuccess(level().isClientSide);
                }
                // Only bucket-filling variants use up the held bucket; for every other variant the
                // bucket stays in hand and the resource is added beside it.
                if (fillsTheBucket()) {
                    held.shrink(1);
                }
                give(player, milk);

                // The bonus depends on the variant and the luck stat, and draws on the entity's
                // own random source.
                ItemStack lucky = CowRules.luckyBonus(variant(), luck(), random);
                if (!lucky.isEmpty()) {
                    // These are read before give, which may use up the stack. A bonus that is the
                    // variant's own drop is given without a message.
                    boolean plainChance = !lucky.is(variant().drop().get());
                    Component name = lucky.getHoverName();
                    give(player, lucky);
                    if (plainChance) {
                        player.displayClientMessage(Component.translatable("message.moomaterials.lucky", name), true);
                    }
                }
                // The cooldown is set only after a successful milking, so a refused attempt never
                // delays the next one.
                milkCooldown = milkDelay();
            }
            // This runs on both sides, so it also covers the client returning early from the
            // server-only block above.
            player.playSound(SoundEvents.COW_MILK, 1.0F, 1.0F);
            return InteractionResult.sidedSuccess(level().isClientSide);
        }

        return super.mobInteract(player, hand);
    }

    private boolean fillsTheBucket() {
        return CowRules.fillsTheBucket(variant());
    }

    /**
     * Inventory.add shrinks the stack by what it managed to place, so only the part that did not
     * fit is dropped at the player's feet.
     */
    private static void give(Player player, ItemStack stack) {
        if (!player.addItem(stack)) {
            player.drop(stack, false);
        }
    }

    @Override
    public @Nullable ResourceCow getBreedOffspring(ServerLevel level, AgeableMob otherParent) {
        // EntityType.create can return null, and in that case no calf is born.
        ResourceCow baby = ModEntities.RESOURCE_COW.get().create(level);
        if (baby == null) {
            return null;
        }
        if (otherParent instanceof ResourceCow mate) {
            // Both parents go in as CowData snapshots, and the result is written onto the new calf
            // through applyTo.
            CowRules.breed(CowData.of(this), CowData.of(mate), level.getRandom()).applyTo(baby);
        } else {
            // With a mate that is not a ResourceCow, the calf copies this parent's variant and
            // stats unchanged, with no chance to improve.
            baby.setVariant(variant());
            baby.setStats(growth(), gain(), strength(), luck());
        }
        return baby;
    }

    /** Chance for a stat to improve on breeding, for the given strength. */
    public static int improveChance(int strength) {
        return CowRules.improveChance(strength);
    }

    @Override
    protected Component getTypeName() {
        // The name shown for the entity comes from the variant's translation key rather than the
        // entity type, so each variant gets its own name.
        return Component.translatable(variant().translationKey());
    }

    @Override
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource damageSource, boolean recentlyHit) {
        super.dropCustomDeathLoot(level, damageSource, recentlyHit);

        // Bucket-filling variants drop nothing extra. Any other variant drops between 0 and
        // milkYield items of its own drop, picked uniformly: a yield of 3 gives nextInt(4), so 0
        // to 3 items.
        int count = fillsTheBucket() ? 0 : level.getRandom().nextInt(milkYield() + 1);
        if (count > 0) {
            spawnAtLocation(new ItemStack(variant().drop().get(), count));
        }
    }
}
