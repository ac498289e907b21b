// Stand-in for Minecraft 1.6.4's Packet: anything sent over the connection.
package net.minecraft.network.packet;

public abstract class Packet {
}
