/*
 * Holds a bank owner name, a cell index, a page index and the viewer's BankRole, and serializes
 * them in that order as a string and three integers, the role as its getId value. read cuts the
 * name to MAX_NAME_LENGTH and rebuilds the role with BankRole.fromId, but takes both indices
 * exactly as received.
 */
package com.github.norlarel.bank.common.network;

import com.github.norlarel.bank.common.access.BankRole;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class BankOpenContextData {
    private final String bankOwnerName;
    private final int cellIndex;
    private final int pageIndex;
    private final BankRole viewerRole;

    public BankOpenContextData(String bankOwnerName, int cellIndex, int pageIndex, BankRole viewerRole) {
        this.bankOwnerName = bankOwnerName;
        this.cellIndex = cellIndex;
        this.pageIndex = pageIndex;
        this.viewerRole = viewerRole;
    }

    public int getCellIndex() {
        return cellIndex;
    }

    public String getBankOwnerName() {
        return bankOwnerName;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public BankRole getViewerRole() {
        return viewerRole;
    }

    public void write(DataOutputStream out) throws IOException {
        PacketBufferUtil.writeString(out, this.bankOwnerName);
        out.writeInt(this.cellIndex);
        out.writeInt(this.pageIndex);
        out.writeInt(this.viewerRole.getId());
    }

    public static BankOpenContextData read(DataInputStream in) throws IOException {
        // Arguments are evaluated left to right, so the two readInt calls fill cellIndex and then
        // pageIndex, matching write.
        return new BankOpenContextData(
                PacketBufferUtil.readString(in, BankPackets.MAX_NAME_LENGTH),
                in.readInt(),
                in.readInt(),
                BankRole.fromId(in.readInt()));
    }
}
