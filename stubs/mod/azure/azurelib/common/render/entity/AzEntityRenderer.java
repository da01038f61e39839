// Stand-in for AzureLib (renderer, host side): an entity renderer. Creating it makes the animator, lets it register
// its controllers and checks that the model, texture and animation files exist; it draws nothing.
package mod.azure.azurelib.common.render.entity;

import mod.azure.azurelib.common.animation.controller.AzAnimationControllerContainer;
import mod.azure.azurelib.common.animation.impl.AzEntityAnimator;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class AzEntityRenderer<T extends Entity> extends EntityRenderer<T> {
    private final AzEntityAnimator<?> animator;
    private final AzAnimationControllerContainer<?> controllers;

    protected AzEntityRenderer(AzEntityRendererConfig config, EntityRendererProvider.Context context) {
        super(context);
        this.animator = config.animatorProvider().get();
        this.controllers = registerControllers(animator);
        requireResource(config.modelLocation());
        requireResource(config.textureLocation());
        // Asks for the animation file with a null entity, where AzureLib asks per entity while
        // animating.
        requireResource(animator.getAnimationLocation(null));
    }

    private static <E extends Entity> AzAnimationControllerContainer<E> registerControllers(AzEntityAnimator<E> animator) {
        AzAnimationControllerContainer<E> container = new AzAnimationControllerContainer<>();
        animator.registerControllers(container);
        return container;
    }

    private static void requireResource(ResourceLocation location) {
        String path = "assets/" + location.getNamespace() + "/" + location.getPath();
        // Looks the file up on the classpath; the game reads assets through its resource manager.
        if (AzEntityRenderer.class.getClassLoader().getResource(path) == null) {
            throw new IllegalStateException("Missing resource " + path);
        }
    }

    public AzEntityAnimator<?> getAnimator() {
        return animator;
    }

    public AzAnimationControllerContainer<?> getControllers() {
        return controllers;
    }
}
