/*
 * Draws the barbed wire projectile entity on the client. It uses the "barbed_wire" geo model and
 * texture, and stretches the model before the shared renderer draws it.
 */
package net.dalmelin.jcraft_twhv.client.renderer.entity.projectiles;

import lombok.NonNull;

import net.dalmelin.jcraft.client.renderer.entity.AbstractEntityRenderer;
import net.dalmelin.jcraft_twhv.JCraftTWHV;
import net.dalmelin.jcraft_twhv.common.entity.BarbedWireEntity;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

@Environment(EnvType.CLIENT)
public class BarbedWireRenderer extends AbstractEntityRenderer<BarbedWireEntity> {
    private static final class_2960 MODEL = JCraftTWHV.twhvId("geo/barbed_wire.geo.json");
    private static final class_2960 TEXTURE = JCraftTWHV.twhvId("textures/entity/projectiles/barbed_wire.png");

    public BarbedWireRenderer(@NonNull class_5617.class_5618 context) {
        super(context, () -> new EntityAnimator("barbed_wire"), MODEL, TEXTURE);
    }

    @Override
    public void method_3936(BarbedWireEntity animatable, float yaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        // The push here and the pop after the draw keep the scale local to this entity, so it
        // never carries over to whatever is drawn next.
        poseStack.method_22903();
        // Widens the model on X and Z and flattens it on Y: a model one block wide and one block
        // tall is drawn 1.2 wide and 0.8 tall.
        poseStack.method_22905(1.2F, 0.8F, 1.2F);
        super.method_3936(animatable, yaw, partialTick, poseStack, bufferSource, packedLight);
        poseStack.method_22909();
    }
}
