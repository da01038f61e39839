// Stand-in for Minecraft 1.21.1 (host): a level's blocks (air unless set), chest containers and entities.
// A client level is a view over the same data.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.capabilities.BlockCapability;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.wrapper.InvWrapper;

public abstract class Level {
    protected final Map<BlockPos, BlockState> blocks;
    protected final Map<BlockPos, SimpleContainer> containers;
    protected final Map<Integer, Entity> entities;
    private final boolean clientSide;

    protected Level(Level shared, boolean clientSide) {
        this.blocks = shared == null ? new LinkedHashMap<>() : shared.blocks;
        this.containers = shared == null ? new LinkedHashMap<>() : shared.containers;
        this.entities = shared == null ? new LinkedHashMap<>() : shared.entities;
        this.clientSide = clientSide;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public abstract long getGameTime();

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    /** Sets a block; a chest gets its 27-slot container. */
    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        containers.remove(pos);
        if (state.isAir()) blocks.remove(pos);
        else blocks.put(pos, state);
        if (state.is(Blocks.CHEST)) containers.put(pos, new SimpleContainer(27));
        return true;
    }

    /** Breaks a block, leaving air; with drop, its item falls as an item entity. */
    public boolean destroyBlock(BlockPos pos, boolean drop) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) return false;
        if (drop && !clientSide) {
            // Drops the block's own item; Minecraft uses the block's loot table, so what drops can
            // differ.
            addFreshEntity(new ItemEntity(this, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5,
                    new ItemStack(state.getBlock())));
        }
        return setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
    }

    public boolean addFreshEntity(Entity entity) {
        entities.put(entity.getId(), entity);
        return true;
    }

    public Entity getEntity(int id) {
        Entity entity = entities.get(id);
        return entity != null && entity.isAlive() ? entity : null;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities.values()) {
            if (type.isInstance(entity) && entity.isAlive() && entity.getBoundingBox().intersects(area)
                    && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    /**
     * Empty body, so no sound plays; Minecraft plays it to nearby players.
     */
    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    /** Block capabilities: a chest's container as an item handler. */
    @SuppressWarnings("unchecked")
    public <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, C context) {
        SimpleContainer container = containers.get(pos);
        // Only chest containers answer, and only for the item handler capability; NeoForge asks
        // every provider registered for that capability.
        return capability == Capabilities.ItemHandler.BLOCK && container != null ? (T) new InvWrapper(container) : null;
    }
}
