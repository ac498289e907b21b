/*
 * Declares the mod and its one network channel, whose packets go to BankPacketHandler. On the init
 * event it lets the side's proxy set itself up and then registers that same proxy as the GUI
 * handler. SidedProxy fills proxy with ClientProxy on the client and CommonProxy on the other
 * side, where init does nothing and both GUI lookups return null.
 */
package com.github.norlarel.bank;

import com.github.norlarel.bank.common.network.BankPacketHandler;
import com.github.norlarel.bank.common.network.BankPackets;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.network.NetworkMod;
import cpw.mods.fml.common.network.NetworkRegistry;

/**
 * Мод банка: клиентская половина банка, который хранит сервер.
 */
@Mod(modid = BankMod.MOD_ID, name = "Bank", version = "1.0")
@NetworkMod(channels = {BankPackets.CHANNEL}, packetHandler = BankPacketHandler.class)
public class BankMod {
    public static final String MOD_ID = "bank";

    // Filled with the loaded mod object under the same MOD_ID key that @Mod declares.
    @Mod.Instance(BankMod.MOD_ID)
    public static BankMod instance;

    @SidedProxy(clientSide = "com.github.norlarel.bank.client.ClientProxy",
            serverSide = "com.github.norlarel.bank.CommonProxy")
    public static CommonProxy proxy;

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        proxy.init();
        NetworkRegistry.instance().registerGuiHandler(this, proxy);
    }
}
