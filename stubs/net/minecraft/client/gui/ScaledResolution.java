// Stand-in for Minecraft 1.6.4's ScaledResolution: the window's size in GUI units.
package net.minecraft.client.gui;

import net.minecraft.client.settings.GameSettings;

public class ScaledResolution {
    private final double width;
    private final double height;

    public ScaledResolution(GameSettings settings, int displayWidth, int displayHeight) {
        // Auto scale (0) becomes 1; vanilla picks the largest scale keeping 320 by 240 units.
        int scale = Math.max(1, settings.guiScale);
        this.width = (double) displayWidth / scale;
        this.height = (double) displayHeight / scale;
    }

    public int func_78326_a() {
        return (int) Math.ceil(width);
    }

    public int func_78328_b() {
        return (int) Math.ceil(height);
    }

    public double func_78327_c() {
        return width;
    }

    public double func_78324_d() {
        return height;
    }
}
