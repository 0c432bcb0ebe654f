// Stand-in for Minecraft's Cow: milked into a milk bucket when grown, breeds another cow.
package net.minecraft.world.entity.animal;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class Cow extends Animal {
    public Cow(EntityType<? extends Cow> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from an empty builder, where Minecraft's cow starts from the common mob
        // attributes such as follow range.
        return AttributeSupplier.builder().add(Attributes.MAX_HEALTH, 10.0).add(Attributes.MOVEMENT_SPEED, 0.2);
    }

    @Override
    protected void defineSynchedData(net.minecraft.network.syncher.SynchedEntityData.Builder builder) {
    }

    @Override
    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack held = player.getItemInHand(hand);
        // Plays no milking sound, and uses up the bucket even in creative mode, where Minecraft
        // keeps it.
        if (held.is(Items.BUCKET) && !isBaby()) {
            held.shrink(1);
            ItemStack milk = new ItemStack(Items.MILK_BUCKET);
            if (held.isEmpty()) player.setItemInHand(hand, milk);
            else if (!player.addItem(milk)) player.drop(milk, false);
            return InteractionResult.sidedSuccess(level().isClientSide);
        }
        return super.mobInteract(player, hand);
    }

    @Nullable
    @Override
    public Cow getBreedOffspring(ServerLevel level, AgeableMob otherParent) {
        return EntityType.COW.create(level);
    }
}
