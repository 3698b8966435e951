// Stand-in for Minecraft's Block: an id, its tags and its one default state.
package net.minecraft;

import java.util.Set;

public class class_2248 {
    final class_2960 id;
    final Set<class_6862<class_2248>> tags;
    private final class_2680 state = new class_2680(this);

    public class_2248(String id, Set<class_6862<class_2248>> tags) {
        this.id = new class_2960(id);
        this.tags = tags;
        class_2246.BY_ID.put(this.id.toString(), this);
    }

    public class_2680 method_9564() {
        return state;
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
