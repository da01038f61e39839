// Stand-in for NeoForge 21.1 (host loader): a container seen as an item handler.
package net.neoforged.neoforge.items.wrapper;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandler;

public class InvWrapper implements IItemHandler {
    private final Container container;

    public InvWrapper(Container container) {
        this.container = container;
    }

    @Override
    public int getSlots() {
        return container.getContainerSize();
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return container.getItem(slot);
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.isEmpty()) return ItemStack.EMPTY;
        ItemStack present = container.getItem(slot);
        if (!present.isEmpty() && !ItemStack.isSameItemSameComponents(present, stack)) return stack;
        // Caps only at the item's maximum and never calls canPlaceItem; NeoForge also caps at the
        // container's maximum stack size.
        int moved = Math.min(stack.getCount(), stack.getMaxStackSize() - present.getCount());
        if (moved <= 0) return stack;
        if (!simulate) {
            if (present.isEmpty()) container.setItem(slot, stack.copyWithCount(moved));
            else present.grow(moved);
            container.setChanged();
        }
        return moved == stack.getCount() ? ItemStack.EMPTY : stack.copyWithCount(stack.getCount() - moved);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack present = container.getItem(slot);
        if (amount <= 0 || present.isEmpty()) return ItemStack.EMPTY;
        if (simulate) return present.copyWithCount(Math.min(amount, present.getCount()));
        ItemStack taken = container.removeItem(slot, amount);
        container.setChanged();
        return taken;
    }
}
