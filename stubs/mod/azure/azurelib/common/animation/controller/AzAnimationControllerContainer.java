// Stand-in for AzureLib (renderer, host side): the controllers an animator registered.
package mod.azure.azurelib.common.animation.controller;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;

public class AzAnimationControllerContainer<T extends Entity> {
    private final List<AzAnimationController<T>> controllers = new ArrayList<>();

    public void add(AzAnimationController<T> controller) {
        controllers.add(controller);
    }

    public List<AzAnimationController<T>> getAll() {
        return controllers;
    }
}
