// Stand-in for AzureLib's render pipeline context: the entity being drawn, its pose stack and buffers.
package mod.azure.azurelib.render;

import net.minecraft.class_4587;
import net.minecraft.class_4597;

public record AzRendererPipelineContext<K, T>(T animatable, class_4587 poseStack, class_4597 bufferSource, java.util.List<String> frame) {
}
