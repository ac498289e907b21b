/*
 * Checks BankContainer and BankInventory without a running game. The container lays out the bank
 * slots first, then the player's three inventory rows, then the hotbar. Shift-moving a stack puts
 * in only what fits and keeps the rest in place. The inventory writes through to the page array it
 * was given, clamps counts to 64 and splits stacks.
 */
package com.github.norlarel.bank.common.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.github.norlarel.bank.common.access.BankRole;
import com.github.norlarel.bank.common.inventory.BankInventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import org.junit.Test;

public class BankContainerTest {
    private final EntityPlayer player = new EntityPlayer(new World(true), "Player");
    /**
     * The same array is handed to BankInventory, so the tests read and set bank slots through page
     * directly.
     */
    private final ItemStack[] page = new ItemStack[BankContainer.BANK_SIZE];
    private final BankContainer container = new BankContainer(player, new BankInventory("Bank", page, null),
            "Player", 0, 0, BankRole.OWNER);

    @Test
    public void slotsAreBankRowsThenInventoryRowsThenHotbar() {
        // Slot 143 is the hotbar's last, player slot 8, and 143 = BANK_SIZE + 27 row slots + 8, so
        // BANK_SIZE is 108 and the total is 108 + 36 = 144.
        assertEquals(BankContainer.BANK_SIZE + 36, container.field_75151_b.size());
        Slot bank = container.field_75151_b.get(27);
        assertEquals("27 66 44", bank.index + " " + bank.x + " " + bank.y);
        Slot firstRow = container.field_75151_b.get(108);
        assertSame(player.field_71071_by, firstRow.inventory);
        assertEquals("9 39 175", firstRow.index + " " + firstRow.x + " " + firstRow.y);
        Slot hotbar = container.field_75151_b.get(143);
        assertEquals("8 183 233", hotbar.index + " " + hotbar.x + " " + hotbar.y);
    }

    @Test
    public void transferStopsWhereNothingFitsAndKeepsTheRest() {
        for (int i = 0; i < 36; i++) {
            // Every player slot gets 64 bread except player slot 4, which gets 60 and is the only
            // one with room.
            player.field_71071_by.func_70299_a(i, new ItemStack(Item.bread, i == 4 ? 60 : 64));
        }
        page[0] = new ItemStack(Item.coal, 10);
        page[1] = new ItemStack(Item.bread, 10);
        // No player slot takes coal, so the move returns null and all 10 stay in the bank.
        assertNull(container.func_82846_b(player, 0));
        assertEquals(10, page[0].field_77994_a);
        // Only the hotbar slot holding 60 bread has room, for 4 of the 10.
        assertEquals("10xBread", container.func_82846_b(player, 1).toString());
        assertEquals(6, page[1].field_77994_a);
        assertEquals(64, player.field_71071_by.func_70301_a(4).field_77994_a);
    }

    @Test
    public void inventorySplitsAndClampsToTheStackLimit() {
        BankInventory inventory = container.getBankInventory();
        // Setting 80 coal stores only 64.
        inventory.func_70299_a(3, new ItemStack(Item.coal, 80));
        assertEquals(64, page[3].field_77994_a);
        // Splitting 24 from 64 leaves 40, and asking for 64 when 40 are left hands back that same
        // stack object and empties the slot.
        assertEquals(24, inventory.func_70298_a(3, 24).field_77994_a);
        assertEquals(40, page[3].field_77994_a);
        ItemStack rest = page[3];
        assertSame(rest, inventory.func_70298_a(3, 64));
        assertNull(page[3]);
        // An index equal to BANK_SIZE, one past the last slot, reads as null.
        assertNull(inventory.func_70301_a(BankContainer.BANK_SIZE));
    }
}
