// Stand-in for Minecraft's Blocks: air, stone, grass block, fire, a flower and the plants the add-on names.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class class_2246 {
    public static final Map<String, class_2248> BY_ID = new HashMap<>();
    public static final class_2248 field_10124 = new class_2248("air", Set.of(class_3481.field_44471));
    public static final class_2248 field_10340 = new class_2248("stone", Set.of());
    public static final class_2248 field_10219 = new class_2248("grass_block", Set.of());
    public static final class_2248 field_10036 = new class_2248("fire", Set.of(class_3481.field_44471));
    public static final class_2248 field_10182 = new class_2248("dandelion", Set.of(class_3481.field_15462, class_3481.field_20341));
    public static final class_2248 field_10479 = new class_2248("grass", Set.of(class_3481.field_44471));
    public static final class_2248 field_10112 = new class_2248("fern", Set.of(class_3481.field_44471));
    public static final class_2248 field_10428 = new class_2248("dead_bush", Set.of(class_3481.field_44471));
    public static final class_2248 field_10214 = new class_2248("tall_grass", Set.of(class_3481.field_44471));
    public static final class_2248 field_10313 = new class_2248("large_fern", Set.of(class_3481.field_44471));
    public static final class_2248 field_10597 = new class_2248("vine", Set.of(class_3481.field_44471));
    public static final class_2248 field_22125 = new class_2248("crimson_roots", Set.of(class_3481.field_44471));
    public static final class_2248 field_22116 = new class_2248("warped_roots", Set.of(class_3481.field_44471));
    public static final class_2248 field_22117 = new class_2248("nether_sprouts", Set.of(class_3481.field_44471));
    public static final class_2248 field_22123 = new class_2248("crimson_fungus", Set.of(class_3481.field_44471));
    public static final class_2248 field_22124 = new class_2248("warped_fungus", Set.of(class_3481.field_44471));
    public static final class_2248 field_23078 = new class_2248("weeping_vines", Set.of(class_3481.field_44471));
    public static final class_2248 field_23079 = new class_2248("twisting_vines", Set.of(class_3481.field_44471));
    public static final class_2248 field_28675 = new class_2248("cave_vines", Set.of(class_3481.field_44471));
    public static final class_2248 field_28676 = new class_2248("cave_vines_plant", Set.of(class_3481.field_44471));
    public static final class_2248 field_28686 = new class_2248("hanging_roots", Set.of(class_3481.field_44471));
    public static final class_2248 field_28678 = new class_2248("moss_carpet", Set.of(class_3481.field_44471));
    public static final class_2248 field_28679 = new class_2248("azalea", Set.of(class_3481.field_44471));
    public static final class_2248 field_28680 = new class_2248("flowering_azalea", Set.of(class_3481.field_44471));
    public static final class_2248 field_16999 = new class_2248("sweet_berry_bush", Set.of(class_3481.field_44471));

    private class_2246() {
    }
}
