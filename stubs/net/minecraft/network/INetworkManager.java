// Stand-in for Minecraft 1.6.4's INetworkManager: the connection handed to packet handlers.
package net.minecraft.network;

public interface INetworkManager {
}
