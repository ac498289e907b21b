// Stand-in for Minecraft 1.6.4's EntityClientPlayerMP: the client's player with its server connection.
package net.minecraft.client.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.NetClientHandler;
import net.minecraft.world.World;

public class EntityClientPlayerMP extends AbstractClientPlayer {
    public final NetClientHandler field_71174_a;
    private final Minecraft mc;

    public EntityClientPlayerMP(Minecraft mc, World world, String name, NetClientHandler connection) {
        super(world, name);
        this.mc = mc;
        this.field_71174_a = connection;
    }

    /** Tells the server the window closed, then closes the screen. */
    @Override
    public void func_71053_j() {
        field_71174_a.sendWindowClosed();
        field_71071_by.setHeldStack(null);
        super.func_71053_j();
        mc.func_71373_a(null);
    }
}
