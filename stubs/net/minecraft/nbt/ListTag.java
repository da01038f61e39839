// Stand-in for Minecraft 1.21.1 (host): an NBT list.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class ListTag implements Tag {
    private final List<Tag> tags = new ArrayList<>();

    public boolean add(Tag tag) {
        return tags.add(tag);
    }

    public int size() {
        return tags.size();
    }

    public CompoundTag getCompound(int index) {
        // An index out of range throws here, unlike Minecraft, which returns an empty compound.
        return tags.get(index) instanceof CompoundTag c ? c : new CompoundTag();
    }
}
