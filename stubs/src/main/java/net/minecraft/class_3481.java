// Stand-in for Minecraft's BlockTags: the block tags the add-on tests.
package net.minecraft;

public final class class_3481 {
    public static final class_6862<class_2248> field_15462 = new class_6862<>(new class_2960("small_flowers"));
    public static final class_6862<class_2248> field_20339 = new class_6862<>(new class_2960("tall_flowers"));
    public static final class_6862<class_2248> field_20341 = new class_6862<>(new class_2960("flowers"));
    public static final class_6862<class_2248> field_44471 = new class_6862<>(new class_2960("replaceable"));

    private class_3481() {
    }
}
