package com.github.norlarel.bank.client;

import com.github.norlarel.bank.CommonProxy;
import com.github.norlarel.bank.client.gui.GuiBankContainer;
import com.github.norlarel.bank.client.network.ClientPacketDispatcher;
import com.github.norlarel.bank.common.container.BankContainer;
import com.github.norlarel.bank.common.gui.BankGuiIds;
import com.github.norlarel.bank.common.inventory.BankInventory;
import com.github.norlarel.bank.common.network.BankOpenContextData;

import cpw.mods.fml.common.network.Player;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.network.INetworkManager;
import net.minecraft.network.packet.Packet250CustomPayload;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;

/**
 * Клиентский proxy.
 * Отвечает за:
 * - обработку входящих пакетов (делегирует {@link ClientPacketDispatcher});
 * - создание клиентского GUI банка.
 */
public class ClientProxy extends CommonProxy {

    /**
     * This is a single-slot handoff: it is set before a GUI with ID 0 opens and taken by the next
     * getClientGuiElement call. A second store before that call overwrites the first.
     */
    private BankOpenContextData pendingOpenContext;

    @Override
    public void init() {
        // Перехват ПКМ по эндер-сундуку.
        MinecraftForge.EVENT_BUS
                .register(new EnderChestInteractHandler());
    }

    @Override
    public void handlePacket(INetworkManager manager, Packet250CustomPayload packet, Player player) {
        ClientPacketDispatcher.handleIncoming(this, packet);
    }

    @Override
    public Object getClientGuiElement(int modGuiId, EntityPlayer player, World world, int x, int y, int z) {
        // Only the bank container GUI is built on this side; any other ID yields no screen.
        if (modGuiId != BankGuiIds.BANK_CONTAINER) return null;

        // The container starts with 108 empty slots and null in both trailing arguments. The
        // player's name field and the x and y values pass straight through.
        BankContainer container = new BankContainer(player,
                new BankInventory("Bank", new ItemStack[BankContainer.BANK_SIZE], null),
                player.field_71092_bJ,
                x, y,
                null);
        GuiBankContainer gui =
                new GuiBankContainer(container);

        // Применяем контекст открытия, если он был сохранён перед открытием GUI.
        BankOpenContextData ctx = consumePendingOpenContext();
        // Consuming clears the slot, so a context applies to at most one opened GUI. With nothing
        // stored, the GUI keeps its defaults.
        if (ctx != null) {
            gui.applyContext(ctx);
        }

        return gui;
    }

    /** Сохранить контекст для применения при следующем {@link #getClientGuiElement} с ID 0. */
    public void storePendingOpenContext(
            BankOpenContextData ctx) {
        this.pendingOpenContext = ctx;
    }

    /** Забрать и обнулить контекст; {@code null} если не задан. */
    public BankOpenContextData consumePendingOpenContext() {
        BankOpenContextData ctx = pendingOpenContext;
        pendingOpenContext = null;
        return ctx;
    }
}
