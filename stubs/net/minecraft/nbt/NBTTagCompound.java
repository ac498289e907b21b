// Stand-in for Minecraft 1.6.4's compound tag: named tags by name, in insertion order.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class NBTTagCompound extends NBTBase {
    /**
     * Insertion order is kept here; the game's compound uses a HashMap, so its write order follows
     * hashing.
     */
    private final Map<String, NBTBase> tags = new LinkedHashMap<String, NBTBase>();

    public NBTTagCompound() {
        this("");
    }

    public NBTTagCompound(String name) {
        super(name);
    }

    public void func_74778_a(String key, String value) {
        tags.put(key, new NBTTagString(key, value));
    }

    public void func_74782_a(String key, NBTBase tag) {
        tag.setName(key);
        tags.put(key, tag);
    }

    public void func_74766_a(String key, NBTTagCompound tag) {
        func_74782_a(key, tag);
    }

    public void setShort(String key, short value) {
        tags.put(key, new NBTTagShort(key, value));
    }

    public void setByte(String key, byte value) {
        tags.put(key, new NBTTagByte(key, value));
    }

    public boolean hasKey(String key) {
        return tags.containsKey(key);
    }

    public short getShort(String key) {
        NBTBase tag = tags.get(key);
        // A tag of another type gives the default here; the game's getters throw a
        // ReportedException for it.
        return tag instanceof NBTTagShort ? ((NBTTagShort) tag).data : 0;
    }

    public byte getByte(String key) {
        NBTBase tag = tags.get(key);
        return tag instanceof NBTTagByte ? ((NBTTagByte) tag).data : 0;
    }

    public String getString(String key) {
        NBTBase tag = tags.get(key);
        return tag instanceof NBTTagString ? ((NBTTagString) tag).data : "";
    }

    public NBTTagCompound getCompound(String key) {
        NBTBase tag = tags.get(key);
        return tag instanceof NBTTagCompound ? (NBTTagCompound) tag : new NBTTagCompound(key);
    }

    public NBTTagList getList(String key) {
        NBTBase tag = tags.get(key);
        return tag instanceof NBTTagList ? (NBTTagList) tag : new NBTTagList(key);
    }

    public byte getId() {
        return COMPOUND;
    }

    void writePayload(DataOutput out) throws IOException {
        for (NBTBase tag : tags.values()) {
            writeNamed(tag, out);
        }
        out.writeByte(END);
    }

    void readPayload(DataInput in, int depth) throws IOException {
        checkDepth(depth);
        tags.clear();
        while (true) {
            byte type = in.readByte();
            if (type == END) {
                return;
            }
            NBTBase tag = create(type, in.readUTF());
            tag.readPayload(in, depth + 1);
            tags.put(tag.getName(), tag);
        }
    }

    static void writeNamed(NBTBase tag, DataOutput out) throws IOException {
        out.writeByte(tag.getId());
        out.writeUTF(tag.getName());
        tag.writePayload(out);
    }

    public NBTBase copy() {
        NBTTagCompound copy = new NBTTagCompound(getName());
        for (Map.Entry<String, NBTBase> entry : tags.entrySet()) {
            copy.tags.put(entry.getKey(), entry.getValue().copy());
        }
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        // Compares text forms, which leave out this compound's own name; the game's equals also
        // requires equal names.
        return other instanceof NBTTagCompound && other.toString().equals(toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("{");
        for (NBTBase tag : tags.values()) {
            text.append(tag.getName()).append(':').append(describe(tag)).append(',');
        }
        return text.append('}').toString();
    }

    private static String describe(NBTBase tag) {
        if (tag instanceof NBTTagList) {
            StringBuilder text = new StringBuilder("[");
            NBTTagList list = (NBTTagList) tag;
            for (int i = 0; i < list.size(); i++) {
                text.append(describe(list.get(i))).append(',');
            }
            return text.append(']').toString();
        }
        if (tag instanceof NBTTagByte) return String.valueOf(((NBTTagByte) tag).data);
        if (tag instanceof NBTTagShort) return String.valueOf(((NBTTagShort) tag).data);
        return tag.toString();
    }
}
