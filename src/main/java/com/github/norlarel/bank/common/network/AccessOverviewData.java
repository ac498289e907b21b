/*
 * Bundles two names and two lists of AccessEntryData for one network message. write sends the
 * names and then each list as a count followed by its entries, all through PacketBufferUtil, and
 * read consumes them in the same order, so the four steps in each must stay aligned. Names are cut
 * to MAX_NAME_LENGTH on read and each list count is bounded by PacketBufferUtil.readAccessEntries.
 */
package com.github.norlarel.bank.common.network;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AccessOverviewData {
    private final String selfName;
    private final String activeBankName;
    private final List<AccessEntryData> invitedPlayers;
    private final List<AccessEntryData> accessibleBanks;

    public AccessOverviewData(String selfName, String activeBankName, List<AccessEntryData> invitedPlayers,
            List<AccessEntryData> accessibleBanks) {
        this.selfName = selfName;
        this.activeBankName = activeBankName;
        // The lists are stored by reference, so later changes the caller makes to them show up in
        // the getters and in write.
        this.invitedPlayers = invitedPlayers;
        this.accessibleBanks = accessibleBanks;
    }

    public String getSelfName() {
        return selfName;
    }

    public String getActiveBankName() {
        return activeBankName;
    }

    public List<AccessEntryData> getInvitedPlayers() {
        // The view blocks changes through this getter only; the stored list itself stays mutable
        // by whoever passed it in.
        return Collections.unmodifiableList(this.invitedPlayers);
    }

    public List<AccessEntryData> getAccessibleBanks() {
        return Collections.unmodifiableList(this.accessibleBanks);
    }

    public void write(DataOutputStream out) throws IOException {
        PacketBufferUtil.writeString(out, this.selfName);
        PacketBufferUtil.writeString(out, this.activeBankName);
        PacketBufferUtil.writeAccessEntries(out, this.invitedPlayers);
        PacketBufferUtil.writeAccessEntries(out, this.accessibleBanks);
    }

    public static AccessOverviewData read(DataInputStream in) throws IOException {
        String selfName = PacketBufferUtil.readString(in, BankPackets.MAX_NAME_LENGTH);
        String activeBankName = PacketBufferUtil.readString(in, BankPackets.MAX_NAME_LENGTH);
        List<AccessEntryData> invited = PacketBufferUtil.readAccessEntries(in);
        List<AccessEntryData> accessible = PacketBufferUtil.readAccessEntries(in);
        return new AccessOverviewData(selfName, activeBankName, invited, accessible);
    }

    /**
     * Gives fresh empty lists, so write sends a count of zero for both.
     */
    public static AccessOverviewData empty(String selfName, String activeBankName) {
        return new AccessOverviewData(selfName, activeBankName, new ArrayList<AccessEntryData>(),
                new ArrayList<AccessEntryData>());
    }
}
