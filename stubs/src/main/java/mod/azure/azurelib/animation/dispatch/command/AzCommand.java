// Stand-in for AzureLib's AzCommand: an animation command; sending it records the animation on the entity's side of the game.
package mod.azure.azurelib.animation.dispatch.command;

import mod.azure.azurelib.animation.play_behavior.AzPlayBehaviors;

import net.minecraft.class_1297;
import net.minecraft.server.MinecraftServerLog;

public record AzCommand(String controller, String animation, AzPlayBehaviors behavior, float speed) {
    public static AzCommand create(String controller, String animation, AzPlayBehaviors behavior) {
        return new AzCommand(controller, animation, behavior, 1f);
    }

    public void sendForEntity(class_1297 entity) {
        MinecraftServerLog.log((entity.method_37908().field_9236 ? "client" : "server") + " animation " + animation
                + " (" + behavior + (speed == 1f ? "" : ", speed " + speed) + ") on " + entity);
    }
}
