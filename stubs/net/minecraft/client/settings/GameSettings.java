// Stand-in for Minecraft 1.6.4's GameSettings: the two settings the mod's screens read.
package net.minecraft.client.settings;

public class GameSettings {
    public boolean field_82882_x = false;
    /** GUI scale: one GUI unit is this many pixels. */
    public int guiScale = 1;
}
