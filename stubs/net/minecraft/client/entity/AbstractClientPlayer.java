// Stand-in for Minecraft 1.6.4's AbstractClientPlayer: skin locations; there is no skin server.
package net.minecraft.client.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public class AbstractClientPlayer extends EntityPlayer {
    public AbstractClientPlayer(World world, String name) {
        super(world, name);
    }

    public static ResourceLocation func_110311_f(String name) {
        return new ResourceLocation("skins/" + name);
    }

    /** Would start the skin download; with no skin server it only makes the location known. */
    public static void func_110304_a(ResourceLocation location, String name) {
        Minecraft.func_71410_x().func_110434_K().markKnown(location);
    }
}
