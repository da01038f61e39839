/*
 * Draws the companion bot on the client through AzureLib, pairing a fixed geometry model and
 * texture with CompanionBotAnimator. Both resource locations are static, so every renderer
 * instance reuses them.
 */
package net.jaldefen.companions.client.renderer;

import mod.azure.azurelib.common.render.entity.AzEntityRenderer;
import mod.azure.azurelib.common.render.entity.AzEntityRendererConfig;

import net.jaldefen.companions.entity.custom.CompanionBotEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class CompanionBotRenderer extends AzEntityRenderer<CompanionBotEntity> {

    // Pré-calculés une seule fois
    private static final ResourceLocation GEO = ResourceLocation.fromNamespaceAndPath(
            "create_companions", "geo/companion_bot.geo.json");

    private static final ResourceLocation TEX = ResourceLocation.fromNamespaceAndPath(
            "create_companions", "textures/entity/c_b_texture.png");

    public CompanionBotRenderer(EntityRendererProvider.Context context) {
        // The config builder takes the model and then the texture. The animator is passed as a
        // constructor reference so the library can create a CompanionBotAnimator whenever it needs
        // one.
        super(AzEntityRendererConfig
                .builder(GEO, TEX)
                .setAnimatorProvider(CompanionBotAnimator::new)
                .build(), context);
    }
}
