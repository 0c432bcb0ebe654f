// Stand-in for Minecraft's Mob: spawn finalizing, player interaction and the leash.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Mob extends LivingEntity {
    @Nullable
    private Entity leashHolder;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    @Nullable
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType,
                                        @Nullable SpawnGroupData spawnGroupData) {
        return spawnGroupData;
    }

    /** A player uses this mob; what the mob does not handle goes on to the held item. */
    public InteractionResult interact(Player player, InteractionHand hand) {
        // Skips the leash and lead handling that Minecraft runs before mobInteract.
        InteractionResult result = mobInteract(player, hand);
        return result.consumesAction() ? result : player.getItemInHand(hand).interactLivingEntity(player, this, hand);
    }

    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public boolean isLeashed() { return leashHolder != null; }

    /**
     * The broadcast flag is ignored, whereas Minecraft sends a leash packet to clients when it is
     * true.
     */
    public void setLeashedTo(Entity holder, boolean broadcast) { leashHolder = holder; }

    public void dropLeash(boolean broadcastPacket, boolean dropItem) {
        if (leashHolder == null) return;
        leashHolder = null;
        if (dropItem) spawnAtLocation(new ItemStack(Items.LEAD));
    }
}
