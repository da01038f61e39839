/*
 * Mod entry point, which the loader constructs with the mod event bus. It creates deferred
 * registers for blocks, creative tabs, data components and memory modules, and declares their
 * entries as holders that resolve only once registration has run. The constructor attaches these
 * registers, and those of the other registry and network classes, to the mod bus, then subscribes
 * this instance to the game bus and registers the server and client config specs. The four string
 * data components store a bot task and its parameters as text, and the memory module carries the
 * current task as an enum value.
 */
package net.jaldefen.companions;

import com.mojang.logging.LogUtils;
import com.mojang.serialization.Codec;

import java.util.Optional;

import net.jaldefen.companions.entity.ai.BotTaskType;
import net.jaldefen.companions.menu.ModMenuTypes;
import net.jaldefen.companions.network.ModNetwork;
import net.jaldefen.companions.registry.ModEntities;
import net.jaldefen.companions.registry.ModItems;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.slf4j.Logger;

/**
 * MODID is the namespace for every register created here.
 */
@Mod(CreateCompanionsfromBeyond.MODID)
public class CreateCompanionsfromBeyond {
    public static final String MODID = "create_companions";
    public static final Logger LOGGER = LogUtils.getLogger();

    // Blocks
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(MODID);

    // Creative Mode Tabs
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MODID);

    // Data Components
    public static final DeferredRegister<DataComponentType<?>> DATA_COMPONENTS =
            DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, MODID);

    /**
     * persistent with a string codec means the value is saved with the item stack as plain text;
     * TARGET_BLOCK and the two positions are also stored as raw strings, so their format is set
     * wherever they are written and parsed.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<String>> TASK_TYPE =
            DATA_COMPONENTS.register("task_type",
                    () -> DataComponentType.<String>builder()
                            .persistent(Codec.STRING)
                            .build());

    public static final DeferredHolder<DataComponentType<?>, DataComponentType<String>> TARGET_BLOCK =
            DATA_COMPONENTS.register("target_block",
                    () -> DataComponentType.<String>builder()
                            .persistent(Codec.STRING)
                            .build());

    public static final DeferredHolder<DataComponentType<?>, DataComponentType<String>> INPUT_POS =
            DATA_COMPONENTS.register("input_pos",
                    () -> DataComponentType.<String>builder()
                            .persistent(Codec.STRING)
                            .build());

    public static final DeferredHolder<DataComponentType<?>, DataComponentType<String>> OUTPUT_POS =
            DATA_COMPONENTS.register("output_pos",
                    () -> DataComponentType.<String>builder()
                            .persistent(Codec.STRING)
                            .build());

    // Memory Modules
    public static final DeferredRegister<MemoryModuleType<?>> MEMORY_MODULES =
            DeferredRegister.create(Registries.MEMORY_MODULE_TYPE, MODID);

    /**
     * The codec saves the enum by name and reads it back with valueOf, which throws
     * IllegalArgumentException if a saved name matches no constant, for example a constant that
     * has since been renamed.
     */
    public static final DeferredHolder<MemoryModuleType<?>, MemoryModuleType<BotTaskType>> CURRENT_TASK =
            MEMORY_MODULES.register("current_task",
                    () -> new MemoryModuleType<BotTaskType>(
                            Optional.of(Codec.STRING.xmap(BotTaskType::valueOf, BotTaskType::name))));

    // Creative Mode Tab
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> CREATIVE_TAB = CREATIVE_MODE_TABS.register("main_tab", () -> CreativeModeTab.builder()
            .title(Component.translatable("itemGroup.create_companions"))
            .icon(() -> ModItems.INSTRUCTION_CARD.get().getDefaultInstance())
            .displayItems((parameters, output) -> {
                // The icon and the item list are suppliers, so the items are looked up only when
                // the tab is built, after item registration; the order of the accept calls is the
                // order in the tab.
                output.accept(ModItems.INSTRUCTION_CARD.get());
                output.accept(ModItems.COMPANION_BOT_SPAWN_EGG.get());
            }).build());

    /**
     * Every register and listener must be attached here, in the constructor, because the registry
     * and lifecycle events fire only after all mods have been constructed.
     */
    public CreateCompanionsfromBeyond(IEventBus modEventBus, ModContainer modContainer) {
        modEventBus.addListener(this::commonSetup);

        // Register all deferred registers
        BLOCKS.register(modEventBus);
        // A holder declared on a register that never reaches this bus stays unbound, and calling
        // get() on it fails.
        CREATIVE_MODE_TABS.register(modEventBus);
        DATA_COMPONENTS.register(modEventBus);
        MEMORY_MODULES.register(modEventBus);
        ModEntities.register(modEventBus);
        ModItems.register(modEventBus);
        ModMenuTypes.register(modEventBus);
        ModNetwork.register(modEventBus);

        // Entity attribute creation event
        modEventBus.addListener(ModEntities::onEntityAttributeCreation);

        // Game event listeners
        NeoForge.EVENT_BUS.register(this);

        // Config
        modContainer.registerConfig(ModConfig.Type.SERVER, Config.SERVER_SPEC);
        // SERVER settings are stored per world and sent from the server, while CLIENT settings
        // stay in each player's local file.
        modContainer.registerConfig(ModConfig.Type.CLIENT, Config.CLIENT_SPEC);
    }

    /**
     * Runs once during common setup and only logs.
     */
    private void commonSetup(FMLCommonSetupEvent event) {
        LOGGER.info("Create: Companions from Beyond loaded!");
    }

    /**
     * Reached through NeoForge.EVENT_BUS.register(this) in the constructor, which subscribes this
     * instance's annotated methods to the game bus.
     */
    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        LOGGER.info("Companion Bot server started!");
    }
}
