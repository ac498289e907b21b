// Stand-in for Minecraft 1.6.4's Item: an id, a display name and a stack limit; only the items this project and the server stand-in use.
package net.minecraft.item;

import net.minecraft.block.Block;

public class Item {
    private static final Item[] BY_ID = new Item[32000];

    public static final Item field_77759_aK = new Item(339, "Paper");
    public static final Item apple = new Item(260, "Apple");
    public static final Item coal = new Item(263, "Coal");
    public static final Item diamond = new Item(264, "Diamond");
    public static final Item ironIngot = new Item(265, "Iron Ingot");
    public static final Item goldIngot = new Item(266, "Gold Ingot");
    public static final Item bread = new Item(297, "Bread");
    public static final Item emerald = new Item(388, "Emerald");

    static {
        // Blocks register their item forms as they load; loading them here makes those ids known too.
        try {
            Class.forName(Block.class.getName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public final int itemID;
    private final String name;

    public Item(int itemID, String name) {
        this.itemID = itemID;
        this.name = name;
        BY_ID[itemID] = this;
    }

    public static Item byId(int itemID) {
        return itemID >= 0 && itemID < BY_ID.length ? BY_ID[itemID] : null;
    }

    public String getName() {
        return name;
    }

    public int getMaxStackSize() {
        return 64;
    }
}
