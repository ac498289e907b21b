// Stand-in for Minecraft 1.6.4's NetClientHandler: the client's side of the connection to the server stand-in.
// What the client sends reaches the server at once; what the server answers is queued and run on the
// client's next tick, on the main thread.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.INetworkManager;
import net.minecraft.network.packet.Packet;
import net.minecraft.network.packet.Packet250CustomPayload;

public class NetClientHandler {
    /** The other end: the server's bank, or nothing when no server is connected. */
    public interface Server {
        void onCustomPayload(Packet250CustomPayload packet);

        void onWindowClosed();

        void onChat(String line);
    }

    public final INetworkManager netManager = new INetworkManager() {
    };
    private final Server server;
    private final List<Runnable> fromServer = new ArrayList<Runnable>();

    public NetClientHandler(Server server) {
        this.server = server;
    }

    public void func_72552_c(Packet packet) {
        if (server != null && packet instanceof Packet250CustomPayload) {
            server.onCustomPayload((Packet250CustomPayload) packet);
        }
    }

    public void sendWindowClosed() {
        if (server != null) {
            server.onWindowClosed();
        }
    }

    public void sendChat(String line) {
        if (server != null) {
            server.onChat(line);
        }
    }

    /** Called by the server: runs on the client's next tick. */
    public synchronized void queueFromServer(Runnable action) {
        fromServer.add(action);
    }

    public void processQueued() {
        List<Runnable> due;
        synchronized (this) {
            due = new ArrayList<Runnable>(fromServer);
            fromServer.clear();
        }
        for (Runnable action : due) {
            action.run();
        }
    }
}
