// Stand-in for Minecraft 1.6.4's Block: the blocks this project uses, each with its item form.
package net.minecraft.block;

import net.minecraft.item.Item;

public class Block {
    public static final Block field_72077_au = new Block(54, "Chest");
    public static final Block field_72066_bS = new Block(130, "Ender Chest");

    public final int field_71990_ca;

    public Block(int id, String name) {
        this.field_71990_ca = id;
        new Item(id, name);
    }
}
