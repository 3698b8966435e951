// Stand-in for Minecraft's Blocks: air, stone, grass block, fire, a flower and the plants the add-on names.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class class_2246 {
    public static final Map<String, class_2248> BY_ID = new HashMap<>();
    public static final class_2248 field_10124 = replaceable("air");
    public static final class_2248 field_10340 = new class_2248("stone", Set.of());
    public static final class_2248 field_10219 = new class_2248("grass_block", Set.of());
    public static final class_2248 field_10036 = replaceable("fire");
    public static final class_2248 field_10182 = new class_2248("dandelion", Set.of(class_3481.field_15462, class_3481.field_20341));
    public static final class_2248 field_10479 = replaceable("grass");
    public static final class_2248 field_10112 = replaceable("fern");
    public static final class_2248 field_10428 = replaceable("dead_bush");
    public static final class_2248 field_10214 = replaceable("tall_grass");
    public static final class_2248 field_10313 = replaceable("large_fern");
    public static final class_2248 field_10597 = replaceable("vine");
    public static final class_2248 field_22125 = replaceable("crimson_roots");
    public static final class_2248 field_22116 = replaceable("warped_roots");
    public static final class_2248 field_22117 = replaceable("nether_sprouts");
    public static final class_2248 field_22123 = replaceable("crimson_fungus");
    public static final class_2248 field_22124 = replaceable("warped_fungus");
    public static final class_2248 field_23078 = replaceable("weeping_vines");
    public static final class_2248 field_23079 = replaceable("twisting_vines");
    public static final class_2248 field_28675 = replaceable("cave_vines");
    public static final class_2248 field_28676 = replaceable("cave_vines_plant");
    public static final class_2248 field_28686 = replaceable("hanging_roots");
    /**
     * Moss carpet, both azaleas and the berry bush get the replaceable tag here, so raycasts pass
     * through them; Minecraft does not tag these as replaceable.
     */
    public static final class_2248 field_28678 = replaceable("moss_carpet");
    public static final class_2248 field_28679 = replaceable("azalea");
    public static final class_2248 field_28680 = replaceable("flowering_azalea");
    public static final class_2248 field_16999 = replaceable("sweet_berry_bush");

    private class_2246() {
    }

    private static class_2248 replaceable(String id) {
        return new class_2248(id, Set.of(class_3481.field_44471));
    }
}
