// Stand-in for Minecraft 1.6.4's TextureManager: checks that a texture exists and warns once when it
// is missing, and records what a frame binds. Nothing is uploaded, so textured quads show blank.
package net.minecraft.client.renderer.texture;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.util.ResourceLocation;

public class TextureManager {
    private final Set<ResourceLocation> known = new HashSet<ResourceLocation>();
    private final Set<ResourceLocation> missing = new HashSet<ResourceLocation>();

    /** What this frame bound, in order. */
    public final List<ResourceLocation> bound = new ArrayList<ResourceLocation>();

    public void func_110577_a(ResourceLocation location) {
        bound.add(location);
        if (known.contains(location) || missing.contains(location)) {
            return;
        }
        if (TextureManager.class.getResource("/assets/" + location.getDomain() + "/" + location.getPath()) != null) {
            known.add(location);
        } else {
            missing.add(location);
            System.err.println("[WARNING] missing texture " + location);
        }
    }

    public void markKnown(ResourceLocation location) {
        known.add(location);
    }
}
