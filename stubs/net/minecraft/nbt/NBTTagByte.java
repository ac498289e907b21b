// Stand-in for Minecraft 1.6.4's byte tag.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagByte extends NBTBase {
    public byte data;

    /**
     * Minecraft's NBTTagByte also has a constructor taking only a name, which this stub lacks.
     */
    public NBTTagByte(String name, byte data) {
        super(name);
        this.data = data;
    }

    public byte getId() {
        return BYTE;
    }

    void writePayload(DataOutput out) throws IOException {
        out.writeByte(data);
    }

    void readPayload(DataInput in, int depth) throws IOException {
        data = in.readByte();
    }

    public NBTBase copy() {
        return new NBTTagByte(getName(), data);
    }
}
