/*
 * Exposes a caller-supplied ItemStack array as an IInventory, reading and writing that array in
 * place so its owner sees every change. Slot indices outside the array are ignored: reads return
 * null and func_70299_a does nothing. Each method that changes a slot ends with func_70296_d,
 * which runs the optional DirtyCallback, so the owner learns of every change made through this
 * class.
 */
package com.github.norlarel.bank.common.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

/**
 * A plain in-memory IInventory over a caller-supplied array. Every change is
 * reported through the dirty callback.
 */
public class BankInventory implements IInventory {
    public interface DirtyCallback {
        void onDirty();
    }

    private final String inventoryName;
    /**
     * Held by reference and handed out by getBackingArray; its length is the slot count that
     * func_70302_i_ returns.
     */
    private final ItemStack[] itemStacks;
    private final DirtyCallback dirtyCallback;

    public BankInventory(String inventoryName, ItemStack[] itemStacks, DirtyCallback dirtyCallback) {
        this.inventoryName = inventoryName;
        this.itemStacks = itemStacks;
        this.dirtyCallback = dirtyCallback;
    }

    /** Live backing store, not a copy. */
    public ItemStack[] getBackingArray() {
        return itemStacks;
    }

    @Override
    public int func_70302_i_() {
        return itemStacks.length;
    }

    @Override
    public ItemStack func_70301_a(int slot) {
        return slot < 0 || slot >= itemStacks.length ? null : itemStacks[slot];
    }

    @Override
    public ItemStack func_70298_a(int slot, int amount) {
        if (slot < 0 || slot >= itemStacks.length) {
            return null;
        }
        ItemStack stack = itemStacks[slot];
        if (stack == null) {
            return null;
        }
        // When the request covers the whole stack, e.g. amount 10 against a field_77994_a of 8,
        // the stack object itself is returned and the slot emptied, with no split.
        if (stack.field_77994_a <= amount) {
            itemStacks[slot] = null;
            func_70296_d();
            return stack;
        }
        ItemStack split = stack.func_77979_a(amount);
        // The split may leave the original stack at zero or below, in which case the slot is
        // cleared rather than left holding it.
        if (stack.field_77994_a <= 0) {
            itemStacks[slot] = null;
        }
        func_70296_d();
        return split;
    }

    @Override
    public ItemStack func_70304_b(int slot) {
        if (slot < 0 || slot >= itemStacks.length) {
            return null;
        }
        ItemStack stack = itemStacks[slot];
        itemStacks[slot] = null;
        func_70296_d();
        return stack;
    }

    @Override
    public void func_70299_a(int slot, ItemStack stack) {
        if (slot < 0 || slot >= itemStacks.length) {
            return;
        }
        itemStacks[slot] = stack;
        // The stack is stored first and its field_77994_a is then capped at func_70297_j_, so a
        // value of 100 becomes 64 on the very object the caller passed in.
        if (stack != null && stack.field_77994_a > func_70297_j_()) {
            stack.field_77994_a = func_70297_j_();
        }
        func_70296_d();
    }

    @Override
    public String func_70303_b() {
        return inventoryName;
    }

    @Override
    public boolean func_94042_c() {
        return true;
    }

    @Override
    public int func_70297_j_() {
        return 64;
    }

    @Override
    public void func_70296_d() {
        // With no callback the change still happens, but nobody is told.
        if (dirtyCallback != null) {
            dirtyCallback.onDirty();
        }
    }

    @Override
    public boolean func_70300_a(EntityPlayer player) {
        return true;
    }

    @Override
    public void func_70295_k_() {
    }

    @Override
    public void func_70305_f() {
    }

    @Override
    public boolean func_94041_b(int slot, ItemStack stack) {
        return true;
    }
}
