// Stand-in for Minecraft 1.6.4's start: does the game's part and no more. Opens an 854x480 window,
// builds the client with a world holding an ender chest at 0,64,0 and a chest at 1,64,0 and a player
// named Player, connects it to the server's bank stand-in, loads BankMod as Forge would, then ticks and
// draws at about 20 frames a second until the window closes. Each line on the standard input is a chat
// line for the server; each frame whose drawn text and items differ from the last printed one is printed.
package net.minecraft.client.main;

import com.github.norlarel.bank.BankMod;

import cpw.mods.fml.common.Loader;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.multiplayer.NetClientHandler;
import net.minecraft.world.World;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;

import standin.server.BankServer;

public class Main {
    public static final int WIDTH = 854;
    public static final int HEIGHT = 480;

    public static void main(String[] args) throws Exception {
        Display.setDisplayMode(new DisplayMode(WIDTH, HEIGHT));
        Display.setTitle("Minecraft 1.6.4 (stand-in) with the bank mod");
        Display.create();
        Minecraft mc = startGame();
        final ConcurrentLinkedQueue<String> chat = new ConcurrentLinkedQueue<String>();
        Thread console = new Thread(new Runnable() {
            public void run() {
                try {
                    BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
                    for (String line = in.readLine(); line != null; line = in.readLine()) {
                        chat.add(line);
                    }
                } catch (Exception e) {
                    // The standard input closed: no more chat.
                }
            }
        }, "console");
        console.setDaemon(true);
        console.start();
        System.out.println("Right click: left half the ender chest, right half the chest. Type /bank for the access screen.");

        List<String> lastFrame = new ArrayList<String>();
        while (!Display.isCloseRequested()) {
            for (String line = chat.poll(); line != null; line = chat.poll()) {
                mc.field_71439_g.field_71174_a.sendChat(line);
            }
            mc.runTick();
            int mouseX = Mouse.getX() * WIDTH / mc.field_71443_c;
            int mouseY = HEIGHT - Mouse.getY() * HEIGHT / mc.field_71440_d - 1;
            mc.drawFrame(mouseX, mouseY, 0.0F);
            List<String> frame = new ArrayList<String>();
            frame.add("screen " + (mc.field_71462_r == null ? "none" : mc.field_71462_r.getClass().getName()));
            frame.addAll(mc.field_71466_p.drawn);
            if (!frame.equals(lastFrame)) {
                System.out.println("== frame");
                for (String line : frame) {
                    System.out.println("  " + line);
                }
                lastFrame = frame;
            }
            Display.update();
            Display.sync(20);
        }
        Display.destroy();
        System.exit(0);
    }

    /** The client with its world, player and server connection, and the mod loaded as Forge loads it. */
    public static Minecraft startGame() throws Exception {
        Minecraft mc = new Minecraft(WIDTH, HEIGHT);
        World world = new World(true);
        world.setBlock(0, 64, 0, Block.field_72066_bS.field_71990_ca);
        world.setBlock(1, 64, 0, Block.field_72077_au.field_71990_ca);
        mc.field_71441_e = world;
        BankServer server = new BankServer(mc);
        mc.field_71439_g = new EntityClientPlayerMP(mc, world, "Player", new NetClientHandler(server));
        server.seed("Player");
        Loader.loadClientMod(BankMod.class);
        return mc;
    }
}
