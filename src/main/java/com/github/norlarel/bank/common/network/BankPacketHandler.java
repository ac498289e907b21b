/*
 * Checks each incoming Packet250CustomPayload and forwards it to BankMod.proxy.handlePacket only
 * when the packet and its field_73629_c are non-null, field_73628_b is positive and field_73630_a
 * equals BankPackets.CHANNEL; anything else is dropped without a message.
 */
package com.github.norlarel.bank.common.network;

import com.github.norlarel.bank.BankMod;

import cpw.mods.fml.common.network.IPacketHandler;
import cpw.mods.fml.common.network.Player;

import net.minecraft.network.INetworkManager;
import net.minecraft.network.packet.Packet250CustomPayload;

public final class BankPacketHandler implements IPacketHandler {
    @Override
    public void onPacketData(INetworkManager manager, Packet250CustomPayload packet, Player player) {
        if (packet == null || packet.field_73629_c == null || packet.field_73628_b <= 0) {
            return;
        }
        if (!BankPackets.CHANNEL.equals(packet.field_73630_a)) {
            return;
        }
        BankMod.proxy.handlePacket(manager, packet, player);
    }
}
