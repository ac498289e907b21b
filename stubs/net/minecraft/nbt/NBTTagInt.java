// Stand-in for Minecraft 1.6.4's int tag.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagInt extends NBTBase {
    public int data;

    public NBTTagInt(String name, int data) {
        super(name);
        this.data = data;
    }

    public byte getId() {
        return INT;
    }

    void writePayload(DataOutput out) throws IOException {
        out.writeInt(data);
    }

    void readPayload(DataInput in, int depth) throws IOException {
        data = in.readInt();
    }

    public NBTBase copy() {
        return new NBTTagInt(getName(), data);
    }
}
