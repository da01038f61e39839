package net.jaldefen.companions.menu;

import net.jaldefen.companions.entity.custom.CompanionBotEntity;
import net.jaldefen.companions.item.custom.InstructionCardItem;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PickaxeItem;

/**
 * CompanionBotMenu - the bot's inventory menu.
 *
 * <pre>
 * Menu slots 0-2:   equipment (card, pickaxe, axe)
 * Menu slots 3-5:   chest slots
 * Menu slots 6-32:  the current storage page (bot slots STORAGE_START + 27 * page onwards)
 * Menu slots 33-68: the player's inventory
 * </pre>
 *
 * Page 0 is always open; each installed chest unlocks one more page.
 */
public class CompanionBotMenu extends AbstractContainerMenu {
    private static final int PAGE_SIZE = CompanionBotEntity.BASE_STORAGE_SIZE;
    /**
     * Menu indices below this belong to the bot, and quickMoveStack splits on it. Storage also
     * starts at menu index STORAGE_START because the six equipment and chest slots are added
     * first. So menu and bot indices agree up to here while page 0 is open.
     */
    private static final int BOT_SLOT_COUNT = CompanionBotEntity.STORAGE_START + PAGE_SIZE; // 33

    private final CompanionBotEntity bot;
    private int currentPage = 0;

    // Client side: the bot's entity id was written by the server when it opened the menu
    public CompanionBotMenu(int containerId, Inventory playerInventory, RegistryFriendlyByteBuf extraData) {
        // The buffer carries only the entity id as one int, so the server has to write it first.
        this(containerId, playerInventory, (CompanionBotEntity) playerInventory.player.level().getEntity(extraData.readInt()));
    }

    public CompanionBotMenu(int containerId, Inventory playerInventory, CompanionBotEntity bot) {
        super(ModMenuTypes.COMPANION_BOT.get(), containerId);
        this.bot = bot;

        // Equipment (inside the top panel, under the battery bar)
        addSlot(new SingleItemSlot(bot, CompanionBotEntity.CARD_SLOT, 8, 26) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return stack.getItem() instanceof InstructionCardItem;
            }
        });
        addSlot(new SingleItemSlot(bot, CompanionBotEntity.PICKAXE_SLOT, 26, 26) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return stack.getItem() instanceof PickaxeItem;
            }
        });
        addSlot(new SingleItemSlot(bot, CompanionBotEntity.AXE_SLOT, 44, 26) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return stack.getItem() instanceof AxeItem;
            }
        });

        // Chests (the column right of the panel)
        for (int i = 0; i < 3; i++) {
            // CHEST_SLOT_1 to CHEST_SLOT_3 have to be consecutive bot slots, because
            // getUnlockedPages walks the same range.
            addSlot(new SingleItemSlot(bot, CompanionBotEntity.CHEST_SLOT_1 + i, 183, 6 + i * 18) {
                @Override
                public boolean mayPlace(ItemStack stack) {
                    return stack.is(Items.CHEST);
                }
            });
        }

        // Storage page (3 rows of 9, under the page tabs)
        for (int i = 0; i < PAGE_SIZE; i++) {
            // Nine to a row, 18 pixels apart: offset 10 sits at x 26, y 86.
            addSlot(new PageSlot(i, 8 + (i % 9) * 18, 68 + (i / 9) * 18));
        }

        // Player inventory, then hotbar (clear of the "?" box in the bottom-right corner)
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Player inventory indices 9 to 35 are the main rows and 0 to 8 the hotbar. That
                // makes the hotbar menu slots 60 to 68.
                addSlot(new Slot(playerInventory, 9 + row * 9 + col, 8 + col * 18, 136 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            addSlot(new Slot(playerInventory, col, 8 + col * 18, 190));
        }
    }

    public CompanionBotEntity getBot() {
        return bot;
    }

    /**
     * PageSlot calls this on every access. So when a chest is removed, the storage slots fall back
     * to page 0 at once instead of pointing past the unlocked pages.
     */
    public int getCurrentPage() {
        // A page whose chest was taken out closes: back to page 0
        if (currentPage >= getUnlockedPages()) currentPage = 0;
        return currentPage;
    }

    /** Page 0 plus one page per installed chest. */
    public int getUnlockedPages() {
        int pages = 1;
        for (int slot = CompanionBotEntity.CHEST_SLOT_1; slot <= CompanionBotEntity.CHEST_SLOT_3; slot++) {
            if (!bot.getItem(slot).isEmpty()) pages++;
        }
        return pages;
    }

    public void switchPage(int page) {
        // A page outside the unlocked range is ignored, and the current page stays.
        if (page >= 0 && page < getUnlockedPages()) {
            currentPage = page;
        }
    }

    /** Menu slots that belong to the bot; the player's inventory follows them. */
    public int getBotSlotCount() {
        return BOT_SLOT_COUNT;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = this.slots.get(index);
        if (!slot.hasItem()) return ItemStack.EMPTY;
        ItemStack stack = slot.getItem();
        // The copy is returned because moving shrinks stack in place. An empty return means
        // nothing moved.
        ItemStack original = stack.copy();

        if (index < BOT_SLOT_COUNT) {
            // Bot -> player inventory
            if (!moveItemStackTo(stack, BOT_SLOT_COUNT, this.slots.size(), true)) return ItemStack.EMPTY;
        } else if (!moveItemStackTo(stack, CompanionBotEntity.STORAGE_START, BOT_SLOT_COUNT, false)) {
            // Player inventory -> current storage page
            return ItemStack.EMPTY;
        }

        if (stack.isEmpty()) slot.set(ItemStack.EMPTY);
        else slot.setChanged();
        return original;
    }

    @Override
    public boolean stillValid(Player player) {
        return bot.stillValid(player);
    }

    /** Equipment and chest slots hold a single item. */
    private static class SingleItemSlot extends Slot {
        SingleItemSlot(CompanionBotEntity bot, int slot, int x, int y) {
            super(bot, slot, x, y);
        }

        @Override
        public int getMaxStackSize() {
            return 1;
        }
    }

    /** A storage slot that shows the bot slot of the current page. */
    private class PageSlot extends Slot {
        private final int offset;

        PageSlot(int offset, int x, int y) {
            // The index passed to super is only page 0's. The overrides below send reads, writes
            // and removals through getContainerSlot so they follow the open page.
            super(bot, CompanionBotEntity.STORAGE_START + offset, x, y);
            this.offset = offset;
        }

        @Override
        public int getContainerSlot() {
            // Page 1, offset 0 gives STORAGE_START + 27. Page 2, offset 26 gives STORAGE_START +
            // 80.
            return CompanionBotEntity.STORAGE_START + getCurrentPage() * PAGE_SIZE + offset;
        }

        @Override
        public ItemStack getItem() {
            return bot.getItem(getContainerSlot());
        }

        @Override
        public void set(ItemStack stack) {
            bot.setItem(getContainerSlot(), stack);
            // Keeps the base set's step of marking the container changed.
            setChanged();
        }

        @Override
        public ItemStack remove(int amount) {
            return bot.removeItem(getContainerSlot(), amount);
        }
    }
}
