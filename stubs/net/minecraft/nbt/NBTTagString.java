// Stand-in for Minecraft 1.6.4's string tag.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * This stub turns a null value into an empty string, where Minecraft's constructor throws
 * IllegalArgumentException.
 */
public class NBTTagString extends NBTBase {
    public String data;

    public NBTTagString(String name, String data) {
        super(name);
        this.data = data == null ? "" : data;
    }

    public byte getId() {
        return STRING;
    }

    void writePayload(DataOutput out) throws IOException {
        out.writeUTF(data);
    }

    void readPayload(DataInput in, int depth) throws IOException {
        data = in.readUTF();
    }

    public NBTBase copy() {
        return new NBTTagString(getName(), data);
    }

    @Override
    public String toString() {
        return data;
    }
}
