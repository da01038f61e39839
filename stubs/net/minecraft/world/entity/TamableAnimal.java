// Stand-in for Minecraft 1.21.1 (host): an animal a player can tame; the owner is saved with it.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends AgeableMob {
    private UUID ownerUUID;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    public abstract boolean isFood(ItemStack stack);

    public void tame(Player player) {
        this.ownerUUID = player.getUUID();
    }

    public boolean isTame() {
        return ownerUUID != null;
    }

    public UUID getOwnerUUID() {
        return ownerUUID;
    }

    public LivingEntity getOwner() {
        // Always null here, even when tamed, so isOwnedBy holds only for null; the game looks the
        // owner up by UUID.
        return null;
    }

    public boolean isOwnedBy(LivingEntity entity) {
        return entity == getOwner();
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        if (ownerUUID != null) tag.putUUID("Owner", ownerUUID);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        ownerUUID = tag.hasUUID("Owner") ? tag.getUUID("Owner") : null;
    }
}
