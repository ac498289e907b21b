// Stand-in for Minecraft 1.6.4's World: block ids by position, and whether it is the client's copy.
package net.minecraft.world;

import java.util.HashMap;
import java.util.Map;

public class World {
    public final boolean field_72995_K;
    private final Map<String, Integer> blocks = new HashMap<String, Integer>();

    /** A client's world is remote; the integrated server's world is not. */
    public World(boolean remote) {
        this.field_72995_K = remote;
    }

    public void setBlock(int x, int y, int z, int blockId) {
        blocks.put(x + "," + y + "," + z, blockId);
    }

    public int func_72798_a(int x, int y, int z) {
        Integer id = blocks.get(x + "," + y + "," + z);
        return id == null ? 0 : id;
    }
}
