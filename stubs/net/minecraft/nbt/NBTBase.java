// Stand-in for Minecraft 1.6.4's NBT base tag: a named tag of one type that writes and reads its payload.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public abstract class NBTBase {
    public static final byte END = 0;
    public static final byte BYTE = 1;
    public static final byte SHORT = 2;
    public static final byte STRING = 8;
    public static final byte LIST = 9;
    public static final byte COMPOUND = 10;

    private String name;

    protected NBTBase(String name) {
        this.name = name == null ? "" : name;
    }

    public String getName() {
        return name;
    }

    void setName(String name) {
        this.name = name == null ? "" : name;
    }

    public abstract byte getId();

    abstract void writePayload(DataOutput out) throws IOException;

    abstract void readPayload(DataInput in, int depth) throws IOException;

    public abstract NBTBase copy();

    static NBTBase create(byte id, String name) throws IOException {
        switch (id) {
            case BYTE: return new NBTTagByte(name, (byte) 0);
            case SHORT: return new NBTTagShort(name, (short) 0);
            case STRING: return new NBTTagString(name, "");
            case LIST: return new NBTTagList(name);
            case COMPOUND: return new NBTTagCompound(name);
            // Only five types here; the game also reads int, long, float, double and the two array
            // tags, which this stub rejects.
            default: throw new IOException("Unknown NBT tag type " + id);
        }
    }

    static void checkDepth(int depth) throws IOException {
        if (depth > 512) {
            throw new IOException("NBT nested too deeply");
        }
    }
}
