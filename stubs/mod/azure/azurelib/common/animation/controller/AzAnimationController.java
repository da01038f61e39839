// Stand-in for AzureLib (renderer, host side): a named animation controller.
package mod.azure.azurelib.common.animation.controller;

import mod.azure.azurelib.common.animation.impl.AzEntityAnimator;
import net.minecraft.world.entity.Entity;

/**
 * The animator is ignored; AzureLib's controller keeps it.
 */
public record AzAnimationController<T extends Entity>(String name) {
    public static <T extends Entity> Builder<T> builder(AzEntityAnimator<T> animator, String name) {
        return new Builder<>(name);
    }

    public record Builder<T extends Entity>(String name) {
        public AzAnimationController<T> build() {
            return new AzAnimationController<>(name);
        }
    }
}
