/*
 * Decodes bank messages arriving from the server and encodes the client's bank requests back to
 * it. handleIncoming reads a leading int type, picks the matching data reader, and passes the
 * result to a handler. Each screen handler refreshes its bank screen if that screen is already
 * open, and otherwise opens a new one. The bank context is the exception: when no container screen
 * is up it is stored on the proxy instead. Each outgoing request is built from a type constant
 * plus a writer callback, then handed to send, which forwards it over the player's connection when
 * one exists.
 */
package com.github.norlarel.bank.client.network;

import com.github.norlarel.bank.client.BalanceHudClient;
import com.github.norlarel.bank.client.ClientProxy;
import com.github.norlarel.bank.client.gui.GuiBankAccess;
import com.github.norlarel.bank.client.gui.GuiBankContainer;
import com.github.norlarel.bank.client.gui.GuiBankLogs;
import com.github.norlarel.bank.client.gui.GuiBankPageSelector;
import com.github.norlarel.bank.common.network.AccessOverviewData;
import com.github.norlarel.bank.common.network.BankOpenContextData;
import com.github.norlarel.bank.common.network.BankPackets;
import com.github.norlarel.bank.common.network.LogPageData;
import com.github.norlarel.bank.common.network.PacketBufferUtil;
import com.github.norlarel.bank.common.network.PageSelectorData;

import cpw.mods.fml.common.FMLLog;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.logging.Level;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.network.packet.Packet250CustomPayload;

public final class ClientPacketDispatcher {
    private ClientPacketDispatcher() {
    }

    public static void handleIncoming(ClientProxy proxy, Packet250CustomPayload packet) {
        // Reads only the first field_73628_b bytes of field_73629_c, so the stream ends where the
        // payload does and a short payload shows up as an IOException from the readers below.
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(packet.field_73629_c, 0, packet.field_73628_b));
        try {
            // The leading int selects the message; a value matching none of the S2C constants
            // falls through every branch and the rest of the payload is ignored.
            int type = in.readInt();
            if (type == BankPackets.S2C_PAGE_SELECTOR) {
                handlePageSelector(PageSelectorData.read(in));
            } else if (type == BankPackets.S2C_ACCESS_OVERVIEW) {
                handleAccessOverview(AccessOverviewData.read(in));
            } else if (type == BankPackets.S2C_LOG_PAGE) {
                handleLogPage(LogPageData.read(in));
            } else if (type == BankPackets.S2C_BANK_CONTEXT) {
                handleBankContext(proxy, BankOpenContextData.read(in));
            } else if (type == BankPackets.S2C_BALANCE_UPDATE) {
                // Java evaluates arguments left to right, so the first int read becomes the first
                // argument of set and the second int the second.
                BalanceHudClient.set(in.readInt(), in.readInt());
            }
        } catch (IOException exception) {
            // Every read finishes before its handler is called, so a failed read leaves all
            // screens untouched and the message is only logged.
            FMLLog.log(Level.WARNING, exception, "[Bank] malformed packet from the server");
        } finally {
            try {
                in.close();
            } catch (IOException ioException) {
                // ignore
            }
        }
    }

    private static void handlePageSelector(final PageSelectorData data) {
        Minecraft minecraft = Minecraft.func_71410_x();
        GuiScreen currentScreen = minecraft.field_71462_r;
        // An already open selector is refreshed through applyData rather than replaced; only when
        // another screen or none is current is a new GuiBankPageSelector passed to func_71373_a.
        if (currentScreen instanceof GuiBankPageSelector) {
            ((GuiBankPageSelector) currentScreen).applyData(data);
            return;
        }

        minecraft.func_71373_a(new GuiBankPageSelector(data));
    }

    private static void handleAccessOverview(final AccessOverviewData data) {
        Minecraft minecraft = Minecraft.func_71410_x();
        GuiScreen currentScreen = minecraft.field_71462_r;
        if (currentScreen instanceof GuiBankAccess) {
            ((GuiBankAccess) currentScreen).applyData(data);
            return;
        }

        minecraft.func_71373_a(new GuiBankAccess(data));
    }

    private static void handleLogPage(final LogPageData data) {
        Minecraft minecraft = Minecraft.func_71410_x();
        GuiScreen currentScreen = minecraft.field_71462_r;
        if (currentScreen instanceof GuiBankLogs) {
            ((GuiBankLogs) currentScreen).applyData(data);
            return;
        }

        // The screen current before the logs opened is passed to the new GuiBankLogs along with
        // the data; when a logs screen is already open it is refreshed instead and no new previous
        // screen is captured.
        minecraft.func_71373_a(new GuiBankLogs(currentScreen, data));
    }

    /**
     * Unlike the other handlers this never opens a screen: with a GuiBankContainer open the
     * context is applied to it, otherwise it is kept on the proxy through storePendingOpenContext.
     */
    private static void handleBankContext(ClientProxy proxy, final BankOpenContextData context) {
        Minecraft minecraft = Minecraft.func_71410_x();
        GuiScreen currentScreen = minecraft.field_71462_r;
        if (currentScreen instanceof GuiBankContainer) {
            ((GuiBankContainer) currentScreen).applyContext(context);
            return;
        }

        proxy.storePendingOpenContext(context);
    }

    /**
     * Each send method fixes a wire layout: the type constant given to createPacket, then the
     * fields in the order the writer emits them, so reordering the writes changes the message.
     */
    public static void sendRequestPageSelector(final String bankOwnerName) {
        send(PacketBufferUtil.createPacket(BankPackets.C2S_REQUEST_PAGE_SELECTOR, new PacketBufferUtil.PacketWriter() {
            @Override
            public void write(DataOutputStream out) throws IOException {
                PacketBufferUtil.writeString(out, bankOwnerName);
            }
        }));
    }

    /**
     * The writer adds no fields, so this request is identified by its type constant alone.
     */
    public static void sendOpenEnderChest() {
        send(PacketBufferUtil.createPacket(BankPackets.C2S_OPEN_ENDER_CHEST, new PacketBufferUtil.PacketWriter() {
            @Override
            public void write(DataOutputStream out) throws IOException {
            }
        }));
    }

    public static void sendRequestBalances() {
        send(PacketBufferUtil.createPacket(BankPackets.C2S_REQUEST_BALANCES, new PacketBufferUtil.PacketWriter() {
            @Override
            public void write(DataOutputStream out) throws IOException {
            }
        }));
    }

    public static void sendOpenPageRequest(final String bankOwnerName, final int cellIndex, final int pageIndex) {
        send(PacketBufferUtil.createPacket(BankPackets.C2S_OPEN_PAGE, new PacketBufferUtil.PacketWriter() {
            @Override
            public void write(DataOutputStream out) throws IOException {
                PacketBufferUtil.writeString(out, bankOwnerName);
                out.writeInt(cellIndex);
                out.writeInt(pageIndex);
            }
        }));
    }

    public static void sendRequestLogPage(final String bankOwnerName, final int pageIndex, final String playerFilter, final String itemFilter) {
        send(PacketBufferUtil.createPacket(BankPackets.C2S_REQUEST_LOG_PAGE, new PacketBufferUtil.PacketWriter() {
            @Override
            public void write(DataOutputStream out) throws IOException {
                PacketBufferUtil.writeString(out, bankOwnerName);
                out.writeInt(pageIndex);
                PacketBufferUtil.writeString(out, playerFilter);
                PacketBufferUtil.writeString(out, itemFilter);
            }
        }));
    }

    public static void sendRequestAccessOverview() {
        send(PacketBufferUtil.createPacket(BankPackets.C2S_REQUEST_ACCESS_OVERVIEW, new PacketBufferUtil.PacketWriter() {
            @Override
            public void write(DataOutputStream out) throws IOException {
            }
        }));
    }

    public static void sendRemoveInvitedPlayer(final String playerName) {
        send(PacketBufferUtil.createPacket(BankPackets.C2S_REMOVE_INVITED_PLAYER, new PacketBufferUtil.PacketWriter() {
            @Override
            public void write(DataOutputStream out) throws IOException {
                PacketBufferUtil.writeString(out, playerName);
            }
        }));
    }

    public static void sendBuyPage(final String bankOwnerName, final int expectedPageIndex, final int method) {
        // A negative method returns before any packet is built, so nothing is sent; zero and
        // positive values are written unchanged.
        if (method < 0) {
            return;
        }
        send(PacketBufferUtil.createPacket(BankPackets.C2S_BUY_PAGE, new PacketBufferUtil.PacketWriter() {
            @Override
            public void write(DataOutputStream out) throws IOException {
                PacketBufferUtil.writeString(out, bankOwnerName);
                out.writeInt(expectedPageIndex);
                out.writeInt(method);
            }
        }));
    }

    public static void sendBulkPageAction(final String bankOwnerName, final int cellIndex, final int pageIndex, final boolean deposit) {
        send(PacketBufferUtil.createPacket(BankPackets.C2S_BULK_PAGE_ACTION, new PacketBufferUtil.PacketWriter() {
            @Override
            public void write(DataOutputStream out) throws IOException {
                PacketBufferUtil.writeString(out, bankOwnerName);
                out.writeInt(cellIndex);
                out.writeInt(pageIndex);
                // The deposit flag is the last field, written as a boolean after the cell and page
                // indices.
                out.writeBoolean(deposit);
            }
        }));
    }

    private static void send(Packet250CustomPayload packet) {
        // A null packet is dropped silently, as is any packet when there is no Minecraft instance
        // or field_71439_g is not an EntityClientPlayerMP, so callers get no sign that a request
        // was not sent.
        if (packet == null) {
            return;
        }
        Minecraft minecraft = Minecraft.func_71410_x();
        if (minecraft != null && minecraft.field_71439_g instanceof EntityClientPlayerMP) {
            ((EntityClientPlayerMP) minecraft.field_71439_g).field_71174_a.func_72552_c(packet);
        }
    }
}
