/*
 * Client-only entry point. The constructor registers a generic config screen and the client side
 * of the network code. The annotated static methods handle setup and the registration of the bot's
 * menu screen and entity renderer. Setup also attaches the selection handler and a login listener
 * to the game bus, and the login listener opens the beta warning screen at most once per run of
 * the game.
 */
package net.jaldefen.companions;

import net.jaldefen.companions.client.renderer.CompanionBotRenderer;
import net.jaldefen.companions.menu.ModMenuTypes;
import net.jaldefen.companions.network.ModNetwork;
import net.jaldefen.companions.registry.ModEntities;
import net.jaldefen.companions.screen.BetaWarningScreen;
import net.jaldefen.companions.screen.BlockSelectionHandler;
import net.jaldefen.companions.screen.CompanionBotScreen;
import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;

/**
 * The CLIENT dist limits loading of this class to a physical client, so a dedicated server never
 * touches the screen and renderer classes.
 */
@Mod(value = CreateCompanionsfromBeyond.MODID, dist = Dist.CLIENT)
@EventBusSubscriber(modid = CreateCompanionsfromBeyond.MODID, value = Dist.CLIENT)
public class CreateCompanionsfromBeyondClient {
    /**
     * Static and never reset, so after a disconnect and rejoin the warning stays hidden until the
     * game restarts.
     */
    private static boolean hasShownBetaWarning = false;

    public CreateCompanionsfromBeyondClient(IEventBus modEventBus, ModContainer container) {
        // The factory makes the built-in configuration screen, which edits the registered specs.
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
        ModNetwork.registerClient(modEventBus);
    }

    @SubscribeEvent
    static void onClientSetup(FMLClientSetupEvent event) {
        CreateCompanionsfromBeyond.LOGGER.info("Companion Bot client setup");

        // register with a class subscribes that class's static annotated methods; onPlayerLogin
        // has no annotation, so it is added by hand here.
        NeoForge.EVENT_BUS.register(BlockSelectionHandler.class);
        NeoForge.EVENT_BUS.addListener(CreateCompanionsfromBeyondClient::onPlayerLogin);
    }

    @SubscribeEvent
    static void onRegisterMenuScreens(RegisterMenuScreensEvent event) {
        // Links the menu type to its screen, so a bot menu opened on the client is shown as a
        // CompanionBotScreen.
        event.register(ModMenuTypes.COMPANION_BOT.get(), (menu, playerInventory, title) ->
                new CompanionBotScreen(menu, playerInventory, title));
    }

    @SubscribeEvent
    static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.COMPANION_BOT.get(), CompanionBotRenderer::new);
    }

    static void onPlayerLogin(ClientPlayerNetworkEvent.LoggingIn event) {
        // Show the beta warning once per session, on the first login
        if (!hasShownBetaWarning && Config.CLIENT.showBetaWarning.get()) {
            // If showBetaWarning is false at first login, the flag stays false, and turning the
            // setting on shows the warning at the next login.
            hasShownBetaWarning = true;
            Minecraft mc = Minecraft.getInstance();
            if (mc != null) {
                // The empty callback means dismissing the screen triggers no further action.
                mc.setScreen(new BetaWarningScreen(() -> {}));
            }
        }
    }
}
