// Stand-in for Minecraft's BlockState: a block in the world.
package net.minecraft;

public class class_2680 {
    private final class_2248 block;

    class_2680(class_2248 block) {
        this.block = block;
    }

    /**
     * Unlike Minecraft, only one block counts as air here.
     */
    public boolean method_26215() {
        return block == class_2246.field_10124;
    }

    public boolean method_27852(class_2248 b) {
        return block == b;
    }

    public boolean method_26164(class_6862<class_2248> tag) {
        return block.tags.contains(tag);
    }

    @Override
    public String toString() {
        return block.toString();
    }
}
