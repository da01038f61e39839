// Stand-in for AzureLib (renderer, host side): an entity renderer's model, texture and animator.
package mod.azure.azurelib.common.render.entity;

import java.util.function.Supplier;

import mod.azure.azurelib.common.animation.impl.AzEntityAnimator;
import net.minecraft.resources.ResourceLocation;

public record AzEntityRendererConfig(ResourceLocation modelLocation, ResourceLocation textureLocation,
                                     Supplier<? extends AzEntityAnimator<?>> animatorProvider) {
    public static Builder builder(ResourceLocation modelLocation, ResourceLocation textureLocation) {
        return new Builder(modelLocation, textureLocation);
    }

    public static class Builder {
        private final ResourceLocation model;
        private final ResourceLocation texture;
        private Supplier<? extends AzEntityAnimator<?>> animatorProvider;

        private Builder(ResourceLocation model, ResourceLocation texture) {
            this.model = model;
            this.texture = texture;
        }

        public Builder setAnimatorProvider(Supplier<? extends AzEntityAnimator<?>> animatorProvider) {
            this.animatorProvider = animatorProvider;
            return this;
        }

        public AzEntityRendererConfig build() {
            return new AzEntityRendererConfig(model, texture, animatorProvider);
        }
    }
}
