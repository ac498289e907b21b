// Stand-in for FML's NetworkRegistry: packet handlers by channel and GUI handlers by mod, on the client.
package cpw.mods.fml.common.network;

import java.util.HashMap;
import java.util.Map;

import cpw.mods.fml.common.Mod;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.network.INetworkManager;
import net.minecraft.network.packet.Packet250CustomPayload;

public class NetworkRegistry {
    private static final NetworkRegistry INSTANCE = new NetworkRegistry();

    private final Map<String, IPacketHandler> packetHandlers = new HashMap<String, IPacketHandler>();
    /** GUI handlers by the mod id of the mod that registered them. */
    private final Map<String, IGuiHandler> guiHandlers = new HashMap<String, IGuiHandler>();

    public static NetworkRegistry instance() {
        return INSTANCE;
    }

    public void registerGuiHandler(Object mod, IGuiHandler handler) {
        guiHandlers.put(mod.getClass().getAnnotation(Mod.class).modid(), handler);
    }

    public void registerChannel(IPacketHandler handler, String channel) {
        packetHandlers.put(channel, handler);
    }

    /** A new game starts with nothing registered. */
    public void clear() {
        packetHandlers.clear();
        guiHandlers.clear();
    }

    /** A custom payload from the server, handed to the handler of its channel. */
    public void handlePacket(INetworkManager manager, Packet250CustomPayload packet, Player player) {
        IPacketHandler handler = packetHandlers.get(packet.field_73630_a);
        if (handler != null) {
            handler.onPacketData(manager, packet, player);
        }
    }

    /** The server asked the client to open a mod's GUI. */
    public void openClientGui(String modId, int id, int x, int y, int z) {
        IGuiHandler handler = guiHandlers.get(modId);
        if (handler == null) {
            return;
        }
        Minecraft mc = Minecraft.func_71410_x();
        Object screen = handler.getClientGuiElement(id, mc.field_71439_g, mc.field_71441_e, x, y, z);
        if (screen instanceof GuiScreen) {
            mc.func_71373_a((GuiScreen) screen);
        }
    }
}
