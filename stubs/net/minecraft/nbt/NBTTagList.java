// Stand-in for Minecraft 1.6.4's list tag: unnamed tags of one type.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {
    private final List<NBTBase> tags = new ArrayList<NBTBase>();

    public NBTTagList() {
        this("");
    }

    public NBTTagList(String name) {
        super(name);
    }

    public void func_74742_a(NBTBase tag) {
        tags.add(tag);
    }

    public int size() {
        return tags.size();
    }

    public NBTBase get(int index) {
        return tags.get(index);
    }

    public byte getId() {
        return LIST;
    }

    void writePayload(DataOutput out) throws IOException {
        out.writeByte(tags.isEmpty() ? BYTE : tags.get(0).getId());
        out.writeInt(tags.size());
        for (NBTBase tag : tags) {
            tag.writePayload(out);
        }
    }

    void readPayload(DataInput in, int depth) throws IOException {
        checkDepth(depth);
        byte type = in.readByte();
        int count = in.readInt();
        // A negative length fails here with an IOException, whereas Minecraft's list read just
        // loops zero times and yields an empty list.
        if (count < 0) {
            throw new IOException("Negative NBT list length " + count);
        }
        tags.clear();
        for (int i = 0; i < count; i++) {
            NBTBase tag = create(type, "");
            tag.readPayload(in, depth + 1);
            tags.add(tag);
        }
    }

    public NBTBase copy() {
        NBTTagList copy = new NBTTagList(getName());
        for (NBTBase tag : tags) {
            copy.tags.add(tag.copy());
        }
        return copy;
    }
}
