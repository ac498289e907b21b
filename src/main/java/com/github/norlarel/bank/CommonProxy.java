package com.github.norlarel.bank;

import cpw.mods.fml.common.network.IGuiHandler;
import cpw.mods.fml.common.network.Player;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.network.INetworkManager;
import net.minecraft.network.packet.Packet250CustomPayload;
import net.minecraft.world.World;

/**
 * Proxy of the side without screens. The server's answers come from the server's own bank
 * program, so on this side nothing is registered or handled and no GUI element is built.
 */
public class CommonProxy implements IGuiHandler {

    public void init() {
    }

    public void handlePacket(INetworkManager manager, Packet250CustomPayload packet, Player player) {
    }

    @Override
    public Object getServerGuiElement(int modGuiId, EntityPlayer player, World world, int x, int y, int z) {
        return null;
    }

    @Override
    public Object getClientGuiElement(int modGuiId, EntityPlayer player, World world, int x, int y, int z) {
        return null;
    }
}
