// Stand-in for Minecraft 1.21.1 (host): the game's registries, filled in the game's order.
package net.minecraft.core.registries;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * Only the registries the mod fills; the game has many more, such as sounds and particles.
 */
public class BuiltInRegistries {
    public static final Registry<Block> BLOCK = new Registry<>(Registries.BLOCK);
    public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>(Registries.ENTITY_TYPE);
    public static final Registry<Item> ITEM = new Registry<>(Registries.ITEM);
    public static final Registry<Attribute> ATTRIBUTE = new Registry<>(Registries.ATTRIBUTE);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = new Registry<>(Registries.CREATIVE_MODE_TAB);
    public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = new Registry<>(Registries.DATA_COMPONENT_TYPE);
    public static final Registry<MemoryModuleType<?>> MEMORY_MODULE_TYPE = new Registry<>(Registries.MEMORY_MODULE_TYPE);
    public static final Registry<MenuType<?>> MENU = new Registry<>(Registries.MENU);

    /** Every registry in the order the game fills them: blocks, entity types, items, then the rest. */
    public static final List<Registry<?>> REGISTRIES = List.of(BLOCK, ENTITY_TYPE, ITEM, ATTRIBUTE,
            CREATIVE_MODE_TAB, DATA_COMPONENT_TYPE, MEMORY_MODULE_TYPE, MENU);
}
