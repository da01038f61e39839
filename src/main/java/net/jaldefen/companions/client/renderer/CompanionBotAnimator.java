/*
 * Supplies the AzureLib animator for the companion bot. It registers a single animation controller
 * and tells the library where the bot's animation definitions live. That location is built once
 * when the class loads and is shared by every animator instance.
 */
package net.jaldefen.companions.client.renderer;

import mod.azure.azurelib.common.animation.controller.AzAnimationController;
import mod.azure.azurelib.common.animation.controller.AzAnimationControllerContainer;
import mod.azure.azurelib.common.animation.impl.AzEntityAnimator;

import net.jaldefen.companions.entity.custom.CompanionBotEntity;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class CompanionBotAnimator extends AzEntityAnimator<CompanionBotEntity> {

    // Pré-calculé une seule fois
    private static final ResourceLocation ANIMATIONS = ResourceLocation.fromNamespaceAndPath(
            "create_companions", "animations/companion_bot.animation.json");

    @Override
    public void registerControllers(AzAnimationControllerContainer<CompanionBotEntity> container) {
        // Only one controller is registered, built with the builder's default settings under the
        // name bot_controller.
        container.add(
                AzAnimationController.builder(this, "bot_controller")
                        .build()
        );
    }

    @Override
    public @NotNull ResourceLocation getAnimationLocation(CompanionBotEntity animatable) {
        return ANIMATIONS;
    }
}
