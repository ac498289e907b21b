// Stand-in for Minecraft 1.6.4's ItemStack: item id, count, damage and an optional tag.
package net.minecraft.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public final class ItemStack {
    public int itemID;
    public int field_77994_a;
    public int itemDamage;
    private NBTTagCompound tag;

    public ItemStack(Block block) {
        this(block.field_71990_ca, 1, 0);
    }

    public ItemStack(Item item, int count) {
        this(item.itemID, count, 0);
    }

    public ItemStack(int itemID, int count, int damage) {
        this.itemID = itemID;
        this.field_77994_a = count;
        this.itemDamage = damage;
    }

    public Item getItem() {
        return Item.byId(itemID);
    }

    public int getMaxStackSize() {
        Item item = getItem();
        return item == null ? 64 : item.getMaxStackSize();
    }

    public ItemStack func_77946_l() {
        ItemStack copy = new ItemStack(itemID, field_77994_a, itemDamage);
        copy.tag = tag == null ? null : (NBTTagCompound) tag.copy();
        return copy;
    }

    public ItemStack func_77979_a(int amount) {
        ItemStack split = func_77946_l();
        split.field_77994_a = amount;
        field_77994_a -= amount;
        return split;
    }

    /** Same item, damage and tag, so the two may share one stack. */
    public boolean canStackWith(ItemStack other) {
        return other != null && other.itemID == itemID && other.itemDamage == itemDamage
                && (tag == null ? other.tag == null : tag.equals(other.tag));
    }

    public NBTTagCompound func_77955_b(NBTTagCompound out) {
        out.setShort("id", (short) itemID);
        out.setByte("Count", (byte) field_77994_a);
        out.setShort("Damage", (short) itemDamage);
        if (tag != null) {
            out.func_74782_a("tag", tag.copy());
        }
        return out;
    }

    public static ItemStack func_77949_a(NBTTagCompound in) {
        ItemStack stack = new ItemStack(in.getShort("id"), in.getByte("Count"), in.getShort("Damage"));
        if (in.hasKey("tag")) {
            stack.tag = in.getCompound("tag");
        }
        return Item.byId(stack.itemID) == null ? null : stack;
    }

    public void func_77982_d(NBTTagCompound tag) {
        this.tag = tag;
    }

    public String func_82833_r() {
        if (tag != null && tag.getCompound("display").hasKey("Name")) {
            return tag.getCompound("display").getString("Name");
        }
        Item item = getItem();
        return item == null ? "Unknown" : item.getName();
    }

    public List<String> func_82840_a(EntityPlayer player, boolean advanced) {
        List<String> lines = new ArrayList<String>();
        // The game zero-pads the id to four digits and also lists enchantments and item-specific
        // lines; this stub gives only the name and lore.
        lines.add(func_82833_r() + (advanced ? " (#" + itemID + "/" + itemDamage + ")" : ""));
        if (tag != null) {
            NBTTagList lore = tag.getCompound("display").getList("Lore");
            for (int i = 0; i < lore.size(); i++) {
                lines.add(lore.get(i).toString());
            }
        }
        return lines;
    }

    @Override
    public String toString() {
        // The game's form is count x unlocalized name @ damage; this one shows the display name
        // and no damage.
        return field_77994_a + "x" + func_82833_r();
    }
}
