// Stand-in for Forge's PlayerInteractEvent: a player clicked a block or the air.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.event.Event;

/**
 * Forge's class extends PlayerEvent and adds useBlock and useItem, which cancelling sets to DENY.
 */
public class PlayerInteractEvent extends Event {
    public enum Action {
        RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK, LEFT_CLICK_BLOCK
    }

    public final EntityPlayer entityPlayer;
    public final Action action;
    public final int x;
    public final int y;
    public final int z;
    public final int face;

    public PlayerInteractEvent(EntityPlayer player, Action action, int x, int y, int z, int face) {
        this.entityPlayer = player;
        this.action = action;
        this.x = x;
        this.y = y;
        this.z = z;
        this.face = face;
    }
}
