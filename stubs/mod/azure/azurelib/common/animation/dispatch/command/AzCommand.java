// Stand-in for AzureLib (renderer, host side): an animation command; sending it makes that animation the entity's
// current one.
package mod.azure.azurelib.common.animation.dispatch.command;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.Entity;

public class AzCommand {
    private static final Map<Entity, String> CURRENT = new WeakHashMap<>();
    private final String controller;
    private final String animation;

    private AzCommand(String controller, String animation) {
        this.controller = controller;
        this.animation = animation;
    }

    public static AzCommand create(String controllerName, String animationName) {
        return new AzCommand(controllerName, animationName);
    }

    /**
     * Only records the animation; the controller name is ignored and nothing plays. AzureLib
     * instead dispatches the command to the entity's animator.
     */
    public void sendForEntity(Entity entity) {
        CURRENT.put(entity, animation);
    }

    /** The last animation sent for the entity, or null. */
    public static String currentAnimation(Entity entity) {
        return CURRENT.get(entity);
    }
}
