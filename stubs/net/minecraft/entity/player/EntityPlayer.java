// Stand-in for Minecraft 1.6.4's EntityPlayer: its world, a name, an inventory and the container open on screen.
package net.minecraft.entity.player;

import cpw.mods.fml.common.network.Player;

import net.minecraft.inventory.Container;
import net.minecraft.world.World;

public class EntityPlayer implements Player {
    public final World field_70170_p;
    public final String field_71092_bJ;
    public final InventoryPlayer field_71071_by = new InventoryPlayer();
    public Container openContainer;

    public EntityPlayer(World world, String name) {
        this.field_70170_p = world;
        this.field_71092_bJ = name;
    }

    /** Closes the open screen. */
    public void func_71053_j() {
        openContainer = null;
    }
}
