// Stand-in for Minecraft 1.6.4's InventoryPlayer: 36 slots (0-8 the hotbar) and the stack held on the cursor.
package net.minecraft.entity.player;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

public class InventoryPlayer implements IInventory {
    public final ItemStack[] mainInventory = new ItemStack[36];
    private ItemStack heldStack;

    public ItemStack getHeldStack() {
        return heldStack;
    }

    public void setHeldStack(ItemStack stack) {
        heldStack = stack;
    }

    /**
     * Gives 36 here; the game's InventoryPlayer also counts its four armour slots, giving 40.
     */
    public int func_70302_i_() {
        return mainInventory.length;
    }

    public ItemStack func_70301_a(int slot) {
        return slot < 0 || slot >= mainInventory.length ? null : mainInventory[slot];
    }

    public ItemStack func_70298_a(int slot, int amount) {
        ItemStack stack = func_70301_a(slot);
        if (stack == null) {
            return null;
        }
        if (stack.field_77994_a <= amount) {
            mainInventory[slot] = null;
            return stack;
        }
        return stack.func_77979_a(amount);
    }

    public ItemStack func_70304_b(int slot) {
        ItemStack stack = func_70301_a(slot);
        func_70299_a(slot, null);
        return stack;
    }

    public void func_70299_a(int slot, ItemStack stack) {
        if (slot >= 0 && slot < mainInventory.length) {
            mainInventory[slot] = stack;
        }
    }

    public String func_70303_b() {
        return "container.inventory";
    }

    public boolean func_94042_c() {
        return false;
    }

    public int func_70297_j_() {
        return 64;
    }

    public void func_70296_d() {
    }

    /**
     * Always true here; the game's check refuses a dead player or one too far away.
     */
    public boolean func_70300_a(EntityPlayer player) {
        return true;
    }

    public void func_70295_k_() {
    }

    public void func_70305_f() {
    }

    public boolean func_94041_b(int slot, ItemStack stack) {
        return true;
    }
}
