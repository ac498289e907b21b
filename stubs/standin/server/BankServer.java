// Stand-in for the server's bank program: answers each request on channel "bank" for the one connected
// player, from the state it keeps in memory, with the mod's own data classes and PacketBufferUtil.
// Requests are handled when they arrive; answers reach the client on its next tick.
package standin.server;

import com.github.norlarel.bank.BankMod;
import com.github.norlarel.bank.common.access.BankRole;
import com.github.norlarel.bank.common.container.BankContainer;
import com.github.norlarel.bank.common.gui.BankGuiIds;
import com.github.norlarel.bank.common.network.AccessEntryData;
import com.github.norlarel.bank.common.network.AccessOverviewData;
import com.github.norlarel.bank.common.network.BankLogEntryData;
import com.github.norlarel.bank.common.network.BankOpenContextData;
import com.github.norlarel.bank.common.network.BankPackets;
import com.github.norlarel.bank.common.network.LogPageData;
import com.github.norlarel.bank.common.network.PacketBufferUtil;
import com.github.norlarel.bank.common.network.PagePriceOption;
import com.github.norlarel.bank.common.network.PageSelectorData;

import cpw.mods.fml.common.network.NetworkRegistry;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.multiplayer.NetClientHandler;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.network.packet.Packet250CustomPayload;

public class BankServer implements NetClientHandler.Server {
    public static final int CELL_PRICE_LK = 100;
    public static final int CELL_PRICE_DIAMONDS = 5;
    public static final int CELL_PRICE_COINS = 500;
    private static final int LOG_PAGE_SIZE = 10;

    public final Map<String, Bank> banks = new LinkedHashMap<String, Bank>();
    public int lkBalance = 120;
    public int coinBalance = 40;
    private final Minecraft client;
    private String activeBank = "";

    public BankServer(Minecraft client) {
        this.client = client;
    }

    /** The seeded state: the player's own bank and two banks shared with the player. */
    public void seed(String playerName) {
        activeBank = playerName;
        Bank own = new Bank(playerName, 3);
        ItemStack[] first = own.page(0, 0);
        first[0] = new ItemStack(Item.ironIngot, 16);
        first[1] = new ItemStack(Item.goldIngot, 5);
        first[12] = new ItemStack(Item.coal, 32);
        own.page(1, 0)[3] = new ItemStack(Item.emerald, 2);
        own.invited.put("Alex", BankRole.CO_OWNER);
        for (int i = 1; i <= 11; i++) {
            own.invited.put("Member" + i, BankRole.MEMBER);
        }
        String[] who = {playerName, "Alex", "Member1"};
        Item[] what = {Item.ironIngot, Item.goldIngot, Item.coal, Item.bread, Item.apple};
        long time = 1700000000000L;
        for (int i = 0; i < 14; i++) {
            own.log.add(new BankLogEntryData(who[i % 3], i % 4 != 3, new ItemStack(what[i % 5], 1 + i), time + i * 60000L));
        }
        banks.put(playerName, own);

        Bank miner = new Bank("Miner", 2);
        miner.page(0, 0)[0] = new ItemStack(Item.diamond, 7);
        miner.invited.put(playerName, BankRole.MEMBER);
        banks.put("Miner", miner);
        Bank builder = new Bank("Builder", 1);
        builder.page(0, 0)[5] = new ItemStack(Item.bread, 12);
        builder.invited.put(playerName, BankRole.CO_OWNER);
        banks.put("Builder", builder);

        client.field_71439_g.field_71071_by.func_70299_a(0, new ItemStack(Item.diamond, 3));
    }

    private String playerName() {
        return client.field_71439_g.field_71092_bJ;
    }

    public void onCustomPayload(Packet250CustomPayload packet) {
        if (!BankPackets.CHANNEL.equals(packet.field_73630_a)) {
            return;
        }
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(packet.field_73629_c, 0, packet.field_73628_b));
        try {
            int type = in.readInt();
            switch (type) {
                case BankPackets.C2S_REQUEST_PAGE_SELECTOR:
                    pageSelector(PacketBufferUtil.readString(in));
                    break;
                case BankPackets.C2S_OPEN_PAGE:
                    openPage(PacketBufferUtil.readString(in), in.readInt(), in.readInt());
                    break;
                case BankPackets.C2S_REQUEST_LOG_PAGE:
                    logPage(PacketBufferUtil.readString(in), in.readInt(), PacketBufferUtil.readString(in),
                            PacketBufferUtil.readString(in));
                    break;
                case BankPackets.C2S_REQUEST_ACCESS_OVERVIEW:
                    say("<- 3 access overview");
                    accessOverview();
                    break;
                case BankPackets.C2S_REMOVE_INVITED_PLAYER:
                    removeInvited(PacketBufferUtil.readString(in));
                    break;
                case BankPackets.C2S_BUY_PAGE:
                    buyCell(PacketBufferUtil.readString(in), in.readInt(), in.readInt());
                    break;
                case BankPackets.C2S_BULK_PAGE_ACTION:
                    bulk(PacketBufferUtil.readString(in), in.readInt(), in.readInt(), in.readBoolean());
                    break;
                case BankPackets.C2S_OPEN_ENDER_CHEST:
                    say("<- 7 open ender chest: the vanilla ender chest opens");
                    break;
                case BankPackets.C2S_REQUEST_BALANCES:
                    say("<- 8 balances");
                    balances();
                    break;
                default:
                    say("<- unknown request " + type + ", ignored");
            }
        } catch (IOException e) {
            say("<- malformed request, ignored: " + e);
        }
    }

    public void onWindowClosed() {
        say("<- window closed");
        saveShownPage();
    }

    public void onChat(String line) {
        say("<- chat " + line);
        if (line.trim().equals("/bank")) {
            accessOverview();
        }
    }

    private void pageSelector(String requested) {
        say("<- 0 page selector of \"" + requested + "\"");
        sendPageSelector(requested.isEmpty() ? playerName() : requested);
    }

    private void sendPageSelector(String owner) {
        Bank bank = banks.get(owner);
        if (bank == null || bank.roleOf(playerName()) == null) {
            say("   no bank of " + owner + " for " + playerName() + ": no answer");
            return;
        }
        activeBank = owner;
        final boolean isOwner = bank.roleOf(playerName()) == BankRole.OWNER;
        ItemStack[] previews = new ItemStack[PageSelectorData.PAGE_COUNT];
        for (int cell = 0; cell < bank.unlockedCells; cell++) {
            previews[cell] = bank.preview(cell);
        }
        List<PagePriceOption> options = new ArrayList<PagePriceOption>();
        if (isOwner && bank.unlockedCells < Bank.CELLS) {
            options.add(new PagePriceOption(PagePriceOption.METHOD_SITE, CELL_PRICE_LK, lkBalance, "", null));
            options.add(new PagePriceOption(PagePriceOption.METHOD_ITEM, CELL_PRICE_DIAMONDS, diamondsHeld(), "",
                    new ItemStack(Item.diamond, 1)));
            options.add(new PagePriceOption(PagePriceOption.METHOD_VAULT, CELL_PRICE_COINS, coinBalance, "монет", null));
        }
        final PageSelectorData data = new PageSelectorData(owner, previews, bank.unlockedCells, isOwner, options);
        send(BankPackets.S2C_PAGE_SELECTOR, "page selector of " + owner + ", " + bank.unlockedCells + " unlocked",
                new PacketBufferUtil.PacketWriter() {
                    public void write(DataOutputStream out) throws IOException {
                        data.write(out);
                    }
                });
    }

    private void openPage(String owner, final int cell, final int page) {
        say("<- 1 open page: " + owner + " cell " + cell + " page " + page);
        Bank bank = banks.get(owner);
        BankRole role = bank == null ? null : bank.roleOf(playerName());
        if (role == null || cell < 0 || cell >= bank.unlockedCells || page < 0 || page >= Bank.PAGES) {
            say("   not a cell " + playerName() + " may use: no answer");
            return;
        }
        saveShownPage();
        final BankOpenContextData context = new BankOpenContextData(owner, cell, page, role);
        send(BankPackets.S2C_BANK_CONTEXT, "context " + owner + " cell " + cell + " page " + page + " " + role,
                new PacketBufferUtil.PacketWriter() {
                    public void write(DataOutputStream out) throws IOException {
                        context.write(out);
                    }
                });
        if (!(client.field_71439_g.openContainer instanceof BankContainer)) {
            say("-> open GUI " + BankGuiIds.BANK_CONTAINER + " at " + cell + "," + page + ",0");
            client.field_71439_g.field_71174_a.queueFromServer(new Runnable() {
                public void run() {
                    NetworkRegistry.instance().openClientGui(BankMod.MOD_ID, BankGuiIds.BANK_CONTAINER, cell, page, 0);
                }
            });
        }
        fillContainer(bank.page(cell, page));
    }

    private void logPage(String owner, int page, String playerFilter, String itemFilter) {
        say("<- 2 log page " + page + " of " + owner + ", player \"" + playerFilter + "\", item \"" + itemFilter + "\"");
        Bank bank = banks.get(owner);
        BankRole role = bank == null ? null : bank.roleOf(playerName());
        if (role == null || !role.canViewLogs()) {
            say("   " + playerName() + " may not read this log: no answer");
            return;
        }
        List<BankLogEntryData> matching = new ArrayList<BankLogEntryData>();
        for (int i = bank.log.size() - 1; i >= 0; i--) {
            BankLogEntryData entry = bank.log.get(i);
            ItemStack item = entry.getItemStack();
            if (contains(entry.getPlayerName(), playerFilter) && contains(item == null ? "" : item.func_82833_r(), itemFilter)) {
                matching.add(entry);
            }
        }
        int pageCount = (matching.size() + LOG_PAGE_SIZE - 1) / LOG_PAGE_SIZE;
        int shown = Math.max(0, Math.min(page, pageCount - 1));
        List<BankLogEntryData> entries = new ArrayList<BankLogEntryData>(
                matching.subList(shown * LOG_PAGE_SIZE, Math.min(matching.size(), (shown + 1) * LOG_PAGE_SIZE)));
        final LogPageData data = new LogPageData(owner, shown, pageCount, playerFilter, itemFilter, entries);
        send(BankPackets.S2C_LOG_PAGE, "log page " + shown + " of " + pageCount + ", " + entries.size() + " entries",
                new PacketBufferUtil.PacketWriter() {
                    public void write(DataOutputStream out) throws IOException {
                        data.write(out);
                    }
                });
    }

    private static boolean contains(String text, String filter) {
        return text.toLowerCase().contains(filter.toLowerCase());
    }

    private void accessOverview() {
        Bank own = banks.get(playerName());
        List<AccessEntryData> invited = new ArrayList<AccessEntryData>();
        for (Map.Entry<String, BankRole> entry : own.invited.entrySet()) {
            invited.add(new AccessEntryData(entry.getKey(), entry.getValue()));
        }
        List<AccessEntryData> shared = new ArrayList<AccessEntryData>();
        for (Bank bank : banks.values()) {
            BankRole role = bank.invited.get(playerName());
            if (role != null) {
                shared.add(new AccessEntryData(bank.owner, role));
            }
        }
        final AccessOverviewData data = new AccessOverviewData(playerName(), activeBank, invited, shared);
        send(BankPackets.S2C_ACCESS_OVERVIEW, "access overview: " + invited.size() + " invited, " + shared.size() + " shared",
                new PacketBufferUtil.PacketWriter() {
                    public void write(DataOutputStream out) throws IOException {
                        data.write(out);
                    }
                });
    }

    private void removeInvited(String name) {
        say("<- 4 remove invited " + name);
        banks.get(playerName()).invited.remove(name);
        accessOverview();
    }

    private void buyCell(String owner, int expected, int method) {
        say("<- 5 buy cell " + expected + " of \"" + owner + "\" by method " + method);
        Bank bank = banks.get(owner.isEmpty() ? playerName() : owner);
        if (bank == null || !bank.owner.equals(playerName()) || expected != bank.unlockedCells || expected >= Bank.CELLS) {
            say("   not the next cell of the player's own bank: refused");
            return;
        }
        if (method == PagePriceOption.METHOD_SITE && lkBalance >= CELL_PRICE_LK) {
            lkBalance -= CELL_PRICE_LK;
        } else if (method == PagePriceOption.METHOD_ITEM && diamondsHeld() >= CELL_PRICE_DIAMONDS) {
            ItemStack[] inventory = inventoryCopy();
            int left = CELL_PRICE_DIAMONDS;
            for (int i = 0; i < inventory.length && left > 0; i++) {
                if (inventory[i] != null && inventory[i].itemID == Item.diamond.itemID) {
                    int taken = Math.min(left, inventory[i].field_77994_a);
                    inventory[i].field_77994_a -= taken;
                    left -= taken;
                    inventory[i] = inventory[i].field_77994_a > 0 ? inventory[i] : null;
                }
            }
            syncInventory(inventory);
        } else if (method == PagePriceOption.METHOD_VAULT && coinBalance >= CELL_PRICE_COINS) {
            coinBalance -= CELL_PRICE_COINS;
        } else {
            say("   method " + method + " is not affordable: refused");
            return;
        }
        bank.unlockedCells++;
        sendPageSelector(bank.owner);
        balances();
    }

    private void bulk(String owner, int cell, int page, boolean deposit) {
        say("<- 6 bulk " + (deposit ? "deposit into " : "withdraw from ") + owner + " cell " + cell + " page " + page);
        Bank bank = banks.get(owner);
        if (bank == null || bank.roleOf(playerName()) == null || cell < 0 || cell >= bank.unlockedCells
                || page < 0 || page >= Bank.PAGES) {
            say("   not a cell " + playerName() + " may use: refused");
            return;
        }
        saveShownPage();
        ItemStack[] stacks = bank.page(cell, page);
        ItemStack[] inventory = inventoryCopy();
        ItemStack[] from = deposit ? inventory : stacks;
        ItemStack[] to = deposit ? stacks : inventory;
        int moves = 0;
        for (int i = 0; i < from.length; i++) {
            if (from[i] == null) {
                continue;
            }
            int before = from[i].field_77994_a;
            merge(from[i], to);
            int moved = before - from[i].field_77994_a;
            if (moved > 0) {
                bank.log.add(new BankLogEntryData(playerName(), deposit, from[i], moved, System.currentTimeMillis()));
                moves++;
            }
            if (from[i].field_77994_a <= 0) {
                from[i] = null;
            }
        }
        say("   moved " + moves + " stacks");
        syncInventory(inventory);
        fillContainer(stacks);
    }

    /** Moves as much of the stack as fits: first onto stacks of the same item, then into empty places. */
    private static void merge(ItemStack stack, ItemStack[] into) {
        for (int i = 0; i < into.length && stack.field_77994_a > 0; i++) {
            if (into[i] != null && into[i].canStackWith(stack)) {
                int amount = Math.min(stack.field_77994_a, stack.getMaxStackSize() - into[i].field_77994_a);
                if (amount > 0) {
                    into[i].field_77994_a += amount;
                    stack.field_77994_a -= amount;
                }
            }
        }
        for (int i = 0; i < into.length && stack.field_77994_a > 0; i++) {
            if (into[i] == null) {
                into[i] = stack.func_77979_a(stack.field_77994_a);
            }
        }
    }

    private void balances() {
        final int lk = lkBalance;
        final int coins = coinBalance;
        send(BankPackets.S2C_BALANCE_UPDATE, "balances " + lk + " Л.К., " + coins + " coins",
                new PacketBufferUtil.PacketWriter() {
                    public void write(DataOutputStream out) throws IOException {
                        out.writeInt(lk);
                        out.writeInt(coins);
                    }
                });
    }

    /** Keeps what the client's bank container shows as the page it shows. */
    private void saveShownPage() {
        if (!(client.field_71439_g.openContainer instanceof BankContainer)) {
            return;
        }
        BankContainer container = (BankContainer) client.field_71439_g.openContainer;
        Bank bank = banks.get(container.getBankOwnerName());
        int cell = container.getCellIndex();
        int page = container.getPageIndex();
        if (bank == null || bank.roleOf(playerName()) == null || cell < 0 || cell >= bank.unlockedCells
                || page < 0 || page >= Bank.PAGES) {
            return;
        }
        ItemStack[] stacks = bank.page(cell, page);
        for (int i = 0; i < Bank.SLOTS; i++) {
            ItemStack shown = container.getBankInventory().func_70301_a(i);
            stacks[i] = shown == null ? null : shown.func_77946_l();
        }
        say("   saved " + bank.owner + " cell " + cell + " page " + page);
    }

    private void fillContainer(ItemStack[] stacks) {
        final ItemStack[] copy = copyOf(stacks);
        client.field_71439_g.field_71174_a.queueFromServer(new Runnable() {
            public void run() {
                if (client.field_71439_g.openContainer instanceof BankContainer) {
                    for (int i = 0; i < Bank.SLOTS; i++) {
                        client.field_71439_g.openContainer.putStackInSlot(i, copy[i]);
                    }
                }
            }
        });
    }

    private int diamondsHeld() {
        int count = 0;
        for (ItemStack stack : inventoryCopy()) {
            count += stack != null && stack.itemID == Item.diamond.itemID ? stack.field_77994_a : 0;
        }
        return count;
    }

    private ItemStack[] inventoryCopy() {
        return copyOf(client.field_71439_g.field_71071_by.mainInventory);
    }

    private void syncInventory(ItemStack[] inventory) {
        final ItemStack[] copy = copyOf(inventory);
        client.field_71439_g.field_71174_a.queueFromServer(new Runnable() {
            public void run() {
                for (int i = 0; i < copy.length; i++) {
                    client.field_71439_g.field_71071_by.func_70299_a(i, copy[i]);
                }
            }
        });
    }

    private static ItemStack[] copyOf(ItemStack[] stacks) {
        ItemStack[] copy = new ItemStack[stacks.length];
        for (int i = 0; i < stacks.length; i++) {
            copy[i] = stacks[i] == null ? null : stacks[i].func_77946_l();
        }
        return copy;
    }

    private void send(int type, String what, PacketBufferUtil.PacketWriter writer) {
        final Packet250CustomPayload packet = PacketBufferUtil.createPacket(type, writer);
        if (packet == null) {
            say("-> " + type + " could not be built");
            return;
        }
        say("-> " + type + " " + what);
        final EntityClientPlayerMP player = client.field_71439_g;
        player.field_71174_a.queueFromServer(new Runnable() {
            public void run() {
                NetworkRegistry.instance().handlePacket(player.field_71174_a.netManager, packet, player);
            }
        });
    }

    private static void say(String line) {
        System.out.println("[server] " + line);
    }
}
