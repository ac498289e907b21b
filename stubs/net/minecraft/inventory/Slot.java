// Stand-in for Minecraft 1.6.4's Slot: one inventory index shown at a position in a container.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

/**
 * Minecraft's Slot also checks whether an item may go in and splits stacks, but this stub has
 * neither.
 */
public class Slot {
    public final IInventory inventory;
    public final int index;
    public final int x;
    public final int y;
    public int number;

    public Slot(IInventory inventory, int index, int x, int y) {
        this.inventory = inventory;
        this.index = index;
        this.x = x;
        this.y = y;
    }

    public boolean func_75216_d() {
        return func_75211_c() != null;
    }

    public ItemStack func_75211_c() {
        return inventory.func_70301_a(index);
    }

    public void func_75215_d(ItemStack stack) {
        inventory.func_70299_a(index, stack);
        func_75218_e();
    }

    public void func_75218_e() {
        inventory.func_70296_d();
    }

    public void func_82870_a(EntityPlayer player, ItemStack stack) {
        func_75218_e();
    }
}
