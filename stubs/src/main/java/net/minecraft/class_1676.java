// Stand-in for Minecraft's ProjectileEntity: an owner, aiming, and each tick a check of the entities and the block on its path.
package net.minecraft;

import java.util.UUID;

public abstract class class_1676 extends class_1297 {
    private UUID ownerUuid;
    private class_1297 owner;

    protected class_1676(class_1299<? extends class_1676> type, class_1937 world) {
        super(type, world);
    }

    public void method_7432(class_1297 owner) {
        this.owner = owner;
        this.ownerUuid = owner == null ? null : owner.method_5667();
    }

    public class_1297 method_24921() {
        if (owner == null && ownerUuid != null) {
            owner = method_37908().entities().stream().filter(e -> e.method_5667().equals(ownerUuid)).findFirst().orElse(null);
        }
        return owner;
    }

    public void method_7485(double x, double y, double z, float speed, float divergence) {
        // Ignores divergence; Minecraft adds a random spread scaled by it before applying speed.
        method_18799(new class_243(x, y, z).method_1029().method_1021(speed));
    }

    public void method_24919(class_1297 shooter, float pitch, float yaw, float roll, float speed, float divergence) {
        double p = Math.toRadians(pitch);
        double r = Math.toRadians(yaw);
        method_7485(-Math.sin(r) * Math.cos(p), -Math.sin(p + Math.toRadians(roll)), Math.cos(r) * Math.cos(p), speed, divergence);
        // Adds the shooter's full velocity; Minecraft drops its vertical part when the shooter is
        // on the ground.
        method_18799(method_18798().method_1019(shooter.method_18798()));
    }

    protected boolean method_26958(class_1297 entity) {
        return entity.method_5863() && !entity.method_7325() && entity.method_5805() && entity != method_24921();
    }

    /** Moves one step along the velocity, stopping at the first entity or solid block on the way. */
    protected void moveAndCollide() {
        class_239 hit = method_37908().raycastWithEntities(this, method_19538(), method_19538().method_1019(method_18798()), 0.3, this::method_26958);
        method_33574(hit.method_17784());
        if (hit.method_17783() != class_239.class_240.field_1333 && !method_31481()) {
            method_7488(hit);
        }
    }

    protected void method_7488(class_239 hit) {
        if (hit instanceof class_3966 entityHit) {
            method_7454(entityHit);
        } else if (hit instanceof class_3965 blockHit) {
            method_24920(blockHit);
        }
    }

    protected void method_7454(class_3966 hit) {
    }

    protected void method_24920(class_3965 hit) {
    }

    @Override
    public void method_5773() {
        if (!method_37908().field_9236) moveAndCollide();
    }

    @Override
    protected void method_5693() {
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        if (nbt.method_10573("Owner", 8)) ownerUuid = UUID.fromString(nbt.method_10558("Owner"));
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        if (ownerUuid != null) nbt.method_10582("Owner", ownerUuid.toString());
    }
}
