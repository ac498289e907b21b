/*
 * Carries one page of log entries with its owner name, page index, page count and the two filter
 * strings in force. write sends those fields, then the entry count and each BankLogEntryData; read
 * mirrors that order, cutting the owner name and player filter to MAX_NAME_LENGTH and the item
 * filter to MAX_ITEM_FILTER_LENGTH. The page index and count pass through unchecked; only the
 * entry count is bounded.
 */
package com.github.norlarel.bank.common.network;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LogPageData {
    /**
     * read rejects more entries than this and write does not check it, so a page meant to be sent
     * must hold at most 64 entries.
     */
    public static final int MAX_ENTRY_COUNT = 64;

    private final String bankOwnerName;
    private final int pageIndex;
    private final int pageCount;
    private final String playerFilter;
    private final String itemFilter;
    private final List<BankLogEntryData> entries;

    public LogPageData(String bankOwnerName, int pageIndex, int pageCount, String playerFilter, String itemFilter,
            List<BankLogEntryData> entries) {
        this.bankOwnerName = bankOwnerName;
        this.pageIndex = pageIndex;
        this.pageCount = pageCount;
        this.playerFilter = playerFilter;
        this.itemFilter = itemFilter;
        // Stored by reference; getEntries wraps this same list in a read-only view.
        this.entries = entries;
    }

    public String getBankOwnerName() {
        return bankOwnerName;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageCount() {
        return pageCount;
    }

    public String getPlayerFilter() {
        return playerFilter;
    }

    public String getItemFilter() {
        return itemFilter;
    }

    public List<BankLogEntryData> getEntries() {
        return Collections.unmodifiableList(this.entries);
    }

    public void write(DataOutputStream out) throws IOException {
        PacketBufferUtil.writeString(out, this.bankOwnerName);
        out.writeInt(this.pageIndex);
        out.writeInt(this.pageCount);
        PacketBufferUtil.writeString(out, this.playerFilter);
        PacketBufferUtil.writeString(out, this.itemFilter);
        out.writeInt(this.entries.size());
        for (BankLogEntryData entry : this.entries) {
            entry.write(out);
        }
    }

    public static LogPageData read(DataInputStream in) throws IOException {
        String bankOwnerName = PacketBufferUtil.readString(in, BankPackets.MAX_NAME_LENGTH);
        int pageIndex = in.readInt();
        int pageCount = in.readInt();
        String playerFilter = PacketBufferUtil.readString(in, BankPackets.MAX_NAME_LENGTH);
        String itemFilter = PacketBufferUtil.readString(in, BankPackets.MAX_ITEM_FILTER_LENGTH);
        int entryCount = in.readInt();
        // Checking before the ArrayList is sized means a bad count such as 1000000 throws at once
        // instead of reserving space or reading far past the entries.
        if (entryCount < 0 || entryCount > MAX_ENTRY_COUNT) {
            throw new IOException("Log entry count out of range: " + entryCount);
        }
        List<BankLogEntryData> entries = new ArrayList<BankLogEntryData>(entryCount);
        for (int i = 0; i < entryCount; i++) {
            entries.add(BankLogEntryData.read(in));
        }
        return new LogPageData(bankOwnerName, pageIndex, pageCount, playerFilter, itemFilter, entries);
    }
}
