// Stand-in for Minecraft 1.6.4's short tag.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * Unlike Minecraft's, this stub overrides no toString, equals or hashCode.
 */
public class NBTTagShort extends NBTBase {
    public short data;

    public NBTTagShort(String name, short data) {
        super(name);
        this.data = data;
    }

    public byte getId() {
        return SHORT;
    }

    void writePayload(DataOutput out) throws IOException {
        out.writeShort(data);
    }

    void readPayload(DataInput in, int depth) throws IOException {
        data = in.readShort();
    }

    public NBTBase copy() {
        return new NBTTagShort(getName(), data);
    }
}
