/*
 * Records one logged item movement: a player name, an addition flag, an item, a quantity and a
 * timestamp. The item is stored with field_77994_a forced to 1 while the quantity lives in amount,
 * and getItemStack puts the quantity back on a fresh stack. write sends name, flag, item (presence
 * flag plus NBT), amount and timestamp in that order, and read passes them to the five-argument
 * constructor.
 */
package com.github.norlarel.bank.common.network;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.minecraft.item.ItemStack;

public final class BankLogEntryData {
    private final String playerName;
    private final boolean addition;
    private final ItemStack itemStack;
    private final int amount;
    private final long timestamp;

    public BankLogEntryData(String playerName, boolean addition, ItemStack itemStack, long timestamp) {
        // Takes the quantity from the stack itself, or 0 for a null stack; a stack with
        // field_77994_a 16 gives amount 16.
        this(playerName, addition, itemStack, itemStack == null ? 0 : itemStack.field_77994_a, timestamp);
    }

    public BankLogEntryData(String playerName, boolean addition, ItemStack itemStack, int amount, long timestamp) {
        this.playerName = playerName;
        this.addition = addition;
        this.itemStack = itemStack == null ? null : itemStack.func_77946_l();
        if (this.itemStack != null) {
            // Setting field_77994_a to 1 makes amount the single source of the quantity, both in
            // memory and on the wire.
            this.itemStack.field_77994_a = 1;
        }
        // A negative amount, e.g. -3 read from the stream, is stored as 0.
        this.amount = Math.max(0, amount);
        this.timestamp = timestamp;
    }

    public String getPlayerName() {
        return playerName;
    }

    public boolean isAddition() {
        return addition;
    }

    public ItemStack getItemStack() {
        if (itemStack == null) {
            return null;
        }
        ItemStack copy = itemStack.func_77946_l();
        // Restores the quantity on the returned stack, so a 16-item entry hands back a stack with
        // field_77994_a 16 while the stored one keeps 1.
        copy.field_77994_a = this.amount;
        return copy;
    }

    public int getAmount() {
        return amount;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void write(DataOutputStream out) throws IOException {
        PacketBufferUtil.writeString(out, this.playerName);
        out.writeBoolean(this.addition);
        PacketBufferUtil.writeItemStack(out, this.itemStack);
        out.writeInt(this.amount);
        out.writeLong(this.timestamp);
    }

    public static BankLogEntryData read(DataInputStream in) throws IOException {
        String playerName = PacketBufferUtil.readString(in, BankPackets.MAX_NAME_LENGTH);
        boolean addition = in.readBoolean();
        ItemStack stack = PacketBufferUtil.readItemStack(in);
        int amount = in.readInt();
        long timestamp = in.readLong();
        return new BankLogEntryData(playerName, addition, stack, amount, timestamp);
    }
}
