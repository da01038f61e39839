// Stand-in for AzureLib (renderer, host side): an entity's animator: its controllers and animation file.
package mod.azure.azurelib.common.animation.impl;

import mod.azure.azurelib.common.animation.controller.AzAnimationControllerContainer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class AzEntityAnimator<T extends Entity> {
    public abstract void registerControllers(AzAnimationControllerContainer<T> container);

    public abstract ResourceLocation getAnimationLocation(T animatable);
}
