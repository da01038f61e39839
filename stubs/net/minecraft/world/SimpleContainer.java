// Stand-in for Minecraft 1.21.1 (host): a plain container of item slots.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final ItemStack[] items;

    public SimpleContainer(int size) {
        items = new ItemStack[size];
        Arrays.fill(items, ItemStack.EMPTY);
    }

    /** Merges the stack into matching stacks, then empty slots; returns what did not fit. */
    public ItemStack addItem(ItemStack stack) {
        ItemStack rest = stack.copy();
        for (int pass = 0; pass < 2 && !rest.isEmpty(); pass++) {
            for (int i = 0; i < items.length && !rest.isEmpty(); i++) {
                if (pass == 0 && !items[i].isEmpty() && ItemStack.isSameItemSameComponents(items[i], rest)) {
                    int moved = Math.min(rest.getCount(), items[i].getMaxStackSize() - items[i].getCount());
                    items[i].grow(Math.max(0, moved));
                    rest.shrink(Math.max(0, moved));
                } else if (pass == 1 && items[i].isEmpty()) {
                    items[i] = rest.split(rest.getMaxStackSize());
                }
            }
        }
        return rest.isEmpty() ? ItemStack.EMPTY : rest;
    }

    /** Empties the container, returning the stacks it held. */
    public List<ItemStack> removeAllItems() {
        List<ItemStack> removed = new ArrayList<>();
        for (int i = 0; i < items.length; i++) {
            if (!items[i].isEmpty()) removed.add(items[i]);
            items[i] = ItemStack.EMPTY;
        }
        return removed;
    }

    /** The stacks held, each saved as a tag, empty slots left out. */
    public ListTag createTag(HolderLookup.Provider registries) {
        ListTag list = new ListTag();
        for (ItemStack stack : items) {
            if (!stack.isEmpty()) list.add(stack.save(registries));
        }
        return list;
    }

    /** Replaces the contents with the stacks saved by createTag. */
    public void fromTag(ListTag list, HolderLookup.Provider registries) {
        clearContent();
        for (int i = 0; i < list.size(); i++) {
            ItemStack.parse(registries, list.getCompound(i)).ifPresent(this::addItem);
        }
    }

    @Override
    public int getContainerSize() {
        return items.length;
    }

    @Override
    public boolean isEmpty() {
        return Arrays.stream(items).allMatch(ItemStack::isEmpty);
    }

    /**
     * A slot outside the container throws here, while the game's SimpleContainer gives an empty
     * stack for it.
     */
    @Override
    public ItemStack getItem(int slot) {
        return items[slot];
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        ItemStack taken = items[slot].split(amount);
        if (items[slot].isEmpty()) items[slot] = ItemStack.EMPTY;
        return taken;
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        ItemStack taken = items[slot];
        items[slot] = ItemStack.EMPTY;
        return taken;
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        items[slot] = stack;
    }

    /**
     * The body is empty, so nothing is told of a change; the game's SimpleContainer passes each
     * change on to its registered listeners.
     */
    @Override
    public void setChanged() {
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }

    @Override
    public void clearContent() {
        Arrays.fill(items, ItemStack.EMPTY);
    }
}
