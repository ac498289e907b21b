/*
 * Holds the shared wire format for bank packets. createPacket writes the packet id, lets a
 * PacketWriter append the body and wraps the bytes on BankPackets.CHANNEL, or logs a warning and
 * returns null, so every caller has to cope with null. The helpers pair up: strings go through
 * writeUTF with null sent as empty, item stacks as a presence boolean followed by NBT, and access
 * entry lists as an int count followed by the entries.
 */
package com.github.norlarel.bank.common.network;

import cpw.mods.fml.common.FMLLog;

import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.packet.Packet250CustomPayload;

public final class PacketBufferUtil {
    /**
     * Bounds the count in readAccessEntries so a bad count cannot make it allocate or loop without
     * limit.
     */
    private static final int MAX_ACCESS_ENTRY_COUNT = 2048;

    /** Largest payload, packet id included, that createPacket will build. */
    public static final int MAX_PAYLOAD_BYTES = 32767;

    private PacketBufferUtil() {}

    /**
     * Builds a packet on the bank channel: the packet id followed by whatever the
     * writer emits. Returns null, after logging a warning, when writing fails or
     * the payload exceeds MAX_PAYLOAD_BYTES.
     */
    public static Packet250CustomPayload createPacket(int packetId, PacketWriter writer) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            // The id goes out as a plain int ahead of the body, so the receiving side reads it
            // first to pick the decoder.
            out.writeInt(packetId);
            writer.write(out);
            // Closing flushes the DataOutputStream so toByteArray sees every byte written.
            out.close();
            byte[] payload = bytes.toByteArray();
            // A 32768-byte payload, id included, is over by one and gets dropped.
            if (payload.length > MAX_PAYLOAD_BYTES) {
                FMLLog.log(Level.WARNING, "[Bank] packet %d is %d bytes, over the %d byte limit - dropped",
                        packetId, payload.length, MAX_PAYLOAD_BYTES);
                return null;
            }
            return new Packet250CustomPayload(BankPackets.CHANNEL, payload);
        } catch (Throwable t) {
            FMLLog.log(Level.WARNING, t, "[Bank] unable to build packet %d", packetId);
            return null;
        }
    }

    public interface PacketWriter {
        void write(DataOutputStream out) throws IOException;
    }

    public static void writeString(DataOutput out, String value) throws IOException {
        // null is sent as "", so it comes back as "" rather than null.
        out.writeUTF(value == null ? "" : value);
    }

    public static String readString(DataInput in) throws IOException {
        return in.readUTF();
    }

    public static String readString(DataInput in, int maxLength) throws IOException {
        String value = in.readUTF();
        // Truncates instead of failing: with a cap of 32, a 40-character string yields its first
        // 32 characters.
        return value.length() > maxLength ? value.substring(0, maxLength) : value;
    }

    public static void writeItemStack(DataOutput out, ItemStack stack) throws IOException {
        // The flag lets readItemStack return null without reading any NBT.
        out.writeBoolean(stack != null);
        if (stack == null) {
            return;
        }
        NBTTagCompound tag = new NBTTagCompound();
        stack.func_77955_b(tag);
        CompressedStreamTools.func_74800_a(tag, out);
    }

    public static ItemStack readItemStack(DataInput in) throws IOException {
        if (!in.readBoolean()) {
            return null;
        }
        return ItemStack.func_77949_a(CompressedStreamTools.func_74794_a(in));
    }

    public static List<AccessEntryData> readAccessEntries(DataInputStream in) throws IOException {
        int count = in.readInt();
        if (count < 0 || count > MAX_ACCESS_ENTRY_COUNT) {
            throw new IOException("Access entry count out of range: " + count);
        }
        List<AccessEntryData> entries = new ArrayList<AccessEntryData>(count);
        for (int i = 0; i < count; i++) {
            entries.add(AccessEntryData.read(in));
        }
        return entries;
    }

    public static void writeAccessEntries(DataOutputStream out, List<AccessEntryData> entries) throws IOException {
        out.writeInt(entries.size());
        for (AccessEntryData entry : entries) {
            entry.write(out);
        }
    }
}
