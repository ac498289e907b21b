/*
 * Feeds hand-built payloads straight into BankPacketHandler.onPacketData and checks what changes
 * afterwards. A payload cut short must leave the open screen in place, and payloads on another
 * channel, empty or null are ignored. A balance update sets the displayed balances, and a negative
 * coin value leaves the coin balance unknown.
 */
package com.github.norlarel.bank.client.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.github.norlarel.bank.client.BalanceHudClient;
import com.github.norlarel.bank.client.gui.GuiEnderChestChoice;
import com.github.norlarel.bank.client.gui.TestGame;
import com.github.norlarel.bank.common.network.BankPacketHandler;
import com.github.norlarel.bank.common.network.BankPackets;

import java.nio.ByteBuffer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.network.packet.Packet250CustomPayload;

import org.junit.Test;

public class IncomingPacketTest {
    /**
     * Twelve bytes: the balance update id, then the two amounts, each a 4-byte int.
     */
    private static byte[] balances(int lk, int coins) {
        return ByteBuffer.allocate(12).putInt(BankPackets.S2C_BALANCE_UPDATE).putInt(lk).putInt(coins).array();
    }

    @Test
    public void malformedPacketIsDroppedAndTheOpenScreenStays() throws Exception {
        Minecraft mc = TestGame.start();
        GuiScreen open = new GuiEnderChestChoice();
        mc.func_71373_a(open);
        // A page selector answer cut off after its owner name's length.
        byte[] cut = ByteBuffer.allocate(6).putInt(BankPackets.S2C_PAGE_SELECTOR).putShort((short) 6).array();
        // The cut payload gives a name length of 6 with no name bytes after it, so the read fails,
        // the packet is dropped and the screen is kept.
        new BankPacketHandler().onPacketData(null, new Packet250CustomPayload(BankPackets.CHANNEL, cut), mc.field_71439_g);
        assertSame(open, mc.field_71462_r);
    }

    @Test
    public void handlerIgnoresOtherChannelsAndEmptyPayloads() throws Exception {
        Minecraft mc = TestGame.start();
        BankPacketHandler handler = new BankPacketHandler();
        // None of these three calls may change the balance, which stays at the -1 set by
        // TestGame.start.
        handler.onPacketData(null, new Packet250CustomPayload("other", balances(7, 8)), mc.field_71439_g);
        handler.onPacketData(null, new Packet250CustomPayload(BankPackets.CHANNEL, new byte[0]), mc.field_71439_g);
        handler.onPacketData(null, new Packet250CustomPayload(BankPackets.CHANNEL, null), mc.field_71439_g);
        assertEquals(-1, BalanceHudClient.getLkBalance());

        // The amount 7 is taken, but the coin value -5 leaves the coin balance unknown.
        handler.onPacketData(null, new Packet250CustomPayload(BankPackets.CHANNEL, balances(7, -5)), mc.field_71439_g);
        assertEquals(7, BalanceHudClient.getLkBalance());
        assertTrue(!BalanceHudClient.isCoinKnown());
    }
}
