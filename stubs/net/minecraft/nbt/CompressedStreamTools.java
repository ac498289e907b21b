// Stand-in for Minecraft 1.6.4's CompressedStreamTools: one named compound to and from a stream, uncompressed.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class CompressedStreamTools {
    public static void func_74800_a(NBTTagCompound tag, DataOutput out) throws IOException {
        NBTTagCompound.writeNamed(tag, out);
    }

    public static NBTTagCompound func_74794_a(DataInput in) throws IOException {
        byte type = in.readByte();
        if (type != NBTBase.COMPOUND) {
            throw new IOException("Root tag must be a compound, found type " + type);
        }
        NBTTagCompound tag = new NBTTagCompound(in.readUTF());
        tag.readPayload(in, 0);
        return tag;
    }
}
