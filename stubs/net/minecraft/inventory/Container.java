// Stand-in for Minecraft 1.6.4's Container: slots, merging, and the slot click of a container screen.
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;

public abstract class Container {
    public List<Slot> field_75151_b = new ArrayList<Slot>();

    protected Slot func_75146_a(Slot slot) {
        slot.number = field_75151_b.size();
        field_75151_b.add(slot);
        return slot;
    }

    public abstract boolean func_75145_c(EntityPlayer player);

    public ItemStack func_82846_b(EntityPlayer player, int index) {
        return null;
    }

    /**
     * Empty here; the game's method drops the stack held on the cursor when the screen closes.
     */
    public void func_75134_a(EntityPlayer player) {
    }

    /** The server's sync: sets one slot's stack. */
    public void putStackInSlot(int index, ItemStack stack) {
        field_75151_b.get(index).func_75215_d(stack);
    }

    protected boolean func_75135_a(ItemStack stack, int from, int to, boolean fromEnd) {
        boolean moved = false;
        for (int step = 0; step < to - from && stack.field_77994_a > 0; step++) {
            Slot slot = field_75151_b.get(fromEnd ? to - 1 - step : from + step);
            ItemStack held = slot.func_75211_c();
            // Caps each slot at the inventory's stack limit too; the game's merge goes by the
            // item's own limit alone.
            int limit = Math.min(stack.getMaxStackSize(), slot.inventory.func_70297_j_());
            if (held != null && held.canStackWith(stack) && held.field_77994_a < limit) {
                int amount = Math.min(stack.field_77994_a, limit - held.field_77994_a);
                held.field_77994_a += amount;
                stack.field_77994_a -= amount;
                slot.func_75218_e();
                moved = true;
            }
        }
        for (int step = 0; step < to - from && stack.field_77994_a > 0; step++) {
            Slot slot = field_75151_b.get(fromEnd ? to - 1 - step : from + step);
            if (!slot.func_75216_d()) {
                slot.func_75215_d(stack.func_77979_a(stack.field_77994_a));
                moved = true;
            }
        }
        return moved;
    }

    /**
     * A click on a slot: with transfer (shift held) the slot's stack is moved as far as it goes;
     * otherwise the left button picks up, puts down or swaps the whole stack held on the cursor,
     * and the right button picks up half or puts down one.
     */
    public void slotClick(int index, int button, boolean transfer, EntityPlayer player) {
        // An index out of range does nothing here; in the game, a click outside the window (-999)
        // drops the held stack.
        if (index < 0 || index >= field_75151_b.size()) {
            return;
        }
        Slot slot = field_75151_b.get(index);
        if (transfer) {
            ItemStack moved = func_82846_b(player, index);
            while (moved != null && slot.func_75216_d() && slot.func_75211_c().itemID == moved.itemID) {
                moved = func_82846_b(player, index);
            }
            return;
        }
        InventoryPlayer inventory = player.field_71071_by;
        ItemStack held = inventory.getHeldStack();
        ItemStack inSlot = slot.func_75211_c();
        if (held == null) {
            if (inSlot != null) {
                int amount = button == 1 ? (inSlot.field_77994_a + 1) / 2 : inSlot.field_77994_a;
                inventory.setHeldStack(slot.inventory.func_70298_a(slot.index, amount));
                slot.func_82870_a(player, inventory.getHeldStack());
            }
        } else if (inSlot == null) {
            int amount = button == 1 ? 1 : held.field_77994_a;
            slot.func_75215_d(held.func_77979_a(amount));
            if (held.field_77994_a <= 0) {
                inventory.setHeldStack(null);
            }
        } else if (inSlot.canStackWith(held)) {
            int limit = Math.min(inSlot.getMaxStackSize(), slot.inventory.func_70297_j_());
            int amount = Math.min(button == 1 ? 1 : held.field_77994_a, limit - inSlot.field_77994_a);
            inSlot.field_77994_a += amount;
            held.field_77994_a -= amount;
            if (held.field_77994_a <= 0) {
                inventory.setHeldStack(null);
            }
            slot.func_75218_e();
        } else {
            slot.func_75215_d(held);
            inventory.setHeldStack(inSlot);
        }
    }
}
