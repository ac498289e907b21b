/*
 * Lays out a 12 by 9 bank page above the player's main inventory and hotbar, and moves stacks
 * between the two halves on shift-click. Slots are added in a fixed order: bank, then main
 * inventory, then hotbar. func_82846_b relies on that order, treating indices below BANK_SIZE as
 * the bank side. The constructor calls func_70295_k_ on the bank inventory and func_75134_a calls
 * func_70305_f on it.
 */
package com.github.norlarel.bank.common.container;

import com.github.norlarel.bank.common.access.BankRole;
import com.github.norlarel.bank.common.inventory.BankInventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class BankContainer extends Container {
    public static final int BANK_COLUMNS = 12;
    public static final int BANK_ROWS = 9;
    /**
     * Must equal BANK_COLUMNS times BANK_ROWS (12 × 9 = 108), since buildSlots adds that many bank
     * slots and func_82846_b uses this value as the bank/player boundary.
     */
    public static final int BANK_SIZE = 108;
    public static final int PAGES_PER_CELL = 64;
    public static final int GUI_WIDTH = 256;
    public static final int GUI_HEIGHT = 256;
    public static final int BANK_START_X = 12;
    public static final int BANK_START_Y = 8;
    public static final int BANK_SLOT_STEP = 18;
    public static final int PLAYER_START_X = 39;
    public static final int PLAYER_START_Y = 175;
    public static final int HOTBAR_Y = 233;
    public static final int PLAYER_SLOT_STEP = 18;

    private final BankInventory bankInventory;
    private final EntityPlayer player;
    private String bankOwnerName;
    private BankRole viewerRole;
    private int cellIndex;
    private int pageIndex;

    public BankContainer(EntityPlayer player, BankInventory bankInventory, String bankOwnerName, int cellIndex, int pageIndex, BankRole viewerRole) {
        this.player = player;
        this.bankInventory = bankInventory;
        this.bankOwnerName = bankOwnerName == null ? "" : bankOwnerName;
        this.cellIndex = cellIndex;
        this.pageIndex = pageIndex;
        this.viewerRole = viewerRole;
        this.bankInventory.func_70295_k_();
        buildSlots(player.field_71071_by);
    }

    private void buildSlots(InventoryPlayer inventory) {
        for (int row = 0; row < BANK_ROWS; ++row) {
            for (int col = 0; col < BANK_COLUMNS; ++col) {
                // Bank slots are row-major; for example, column 3 of row 2 is slot 27 at x 12 + 54
                // = 66, y 8 + 36 = 44.
                func_75146_a(new Slot(bankInventory, col + row * BANK_COLUMNS, BANK_START_X + col * BANK_SLOT_STEP, BANK_START_Y + row * BANK_SLOT_STEP));
            }
        }

        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // Main rows skip the first nine player indices, so row 0 maps to player indices 9
                // to 17 and row 2 to 27 to 35; these become container slots 108 to 134.
                func_75146_a(new Slot(inventory, col + (row + 1) * 9, PLAYER_START_X + col * PLAYER_SLOT_STEP, PLAYER_START_Y + row * PLAYER_SLOT_STEP));
            }
        }

        for (int col = 0; col < 9; ++col) {
            // The hotbar uses player indices 0 to 8 on its own row at y 233, as container slots
            // 135 to 143.
            func_75146_a(new Slot(inventory, col, PLAYER_START_X + col * PLAYER_SLOT_STEP, HOTBAR_Y));
        }
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return bankInventory.func_70300_a(player);
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer player, int slotIndex) {
        ItemStack result = null;
        Slot slot = (Slot) field_75151_b.get(slotIndex);
        if (slot == null || !slot.func_75216_d()) {
            return null;
        }

        ItemStack stack = slot.func_75211_c();
        result = stack.func_77946_l();

        boolean moved;
        // A bank slot pushes into the player range from BANK_SIZE to the end with the flag true; a
        // player slot pushes into bank slots 0 to 107 with it false.
        if (slotIndex < BANK_SIZE) {
            moved = func_75135_a(stack, BANK_SIZE, field_75151_b.size(), true);
        } else {
            moved = func_75135_a(stack, 0, BANK_SIZE, false);
        }
        if (!moved) {
            return null;
        }

        // A fully moved stack empties the source slot; after a partial move the slot keeps the
        // remainder and func_75218_e is called on it.
        if (stack.field_77994_a == 0) {
            slot.func_75215_d(null);
        } else {
            slot.func_75218_e();
        }

        // An unchanged count returns null; otherwise func_82870_a runs with the remaining stack
        // and the copy taken before the move is returned.
        if (stack.field_77994_a == result.field_77994_a) {
            return null;
        }

        slot.func_82870_a(player, stack);
        return result;
    }

    @Override
    public void func_75134_a(EntityPlayer player) {
        super.func_75134_a(player);
        bankInventory.func_70305_f();
    }

    public BankInventory getBankInventory() {
        return bankInventory;
    }

    public EntityPlayer getPlayer() {
        return player;
    }

    public String getBankOwnerName() {
        return bankOwnerName;
    }

    public void setBankOwnerName(String bankOwnerName) {
        // Null becomes an empty string here and in the constructor, so getBankOwnerName never
        // returns null; the role setter has no such guard.
        this.bankOwnerName = bankOwnerName == null ? "" : bankOwnerName;
    }

    public BankRole getViewerRole() {
        return viewerRole;
    }

    public void setViewerRole(BankRole viewerRole) {
        this.viewerRole = viewerRole;
    }

    public int getCellIndex() {
        return cellIndex;
    }

    public void setCellIndex(int cellIndex) {
        this.cellIndex = cellIndex;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

}
