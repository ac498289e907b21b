/*
 * Pairs a name with a BankRole for the network: write sends the name as a string and the role as
 * its getId integer, and read consumes them in that order, cutting the name to
 * BankPackets.MAX_NAME_LENGTH characters and turning the integer back into a role with
 * BankRole.fromId.
 */
package com.github.norlarel.bank.common.network;

import com.github.norlarel.bank.common.access.BankRole;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class AccessEntryData {
    private final String name;
    private final BankRole role;

    public AccessEntryData(String name, BankRole role) {
        this.name = name;
        this.role = role;
    }

    public String getName() {
        return name;
    }

    public BankRole getRole() {
        return role;
    }

    public void write(DataOutputStream out) throws IOException {
        PacketBufferUtil.writeString(out, this.name);
        out.writeInt(this.role.getId());
    }

    public static AccessEntryData read(DataInputStream in) throws IOException {
        // Java evaluates constructor arguments left to right, so the name is read before the role
        // id, matching write.
        return new AccessEntryData(
                PacketBufferUtil.readString(in, BankPackets.MAX_NAME_LENGTH),
                BankRole.fromId(in.readInt()));
    }
}
