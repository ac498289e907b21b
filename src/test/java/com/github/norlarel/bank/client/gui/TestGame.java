package com.github.norlarel.bank.client.gui;

import com.github.norlarel.bank.client.BalanceHudClient;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;

import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;

/** Starts the game as the stand-in start does, in one real LWJGL window shared by all tests. */
public final class TestGame {
    private static final ByteArrayOutputStream OUTPUT = new ByteArrayOutputStream();

    private TestGame() {
    }

    public static Minecraft start() throws Exception {
        if (!Display.isCreated()) {
            Display.setDisplayMode(new DisplayMode(Main.WIDTH, Main.HEIGHT));
            Display.create();
            final PrintStream console = System.out;
            System.setOut(new PrintStream(new java.io.OutputStream() {
                public void write(int b) {
                    OUTPUT.write(b);
                    console.write(b);
                }
            }, true, "UTF-8"));
        }
        BalanceHudClient.set(-1, -1);
        OUTPUT.reset();
        return Main.startGame();
    }

    /** What the server stand-in and the start printed since the game started. */
    public static String printed() throws Exception {
        return OUTPUT.toString("UTF-8");
    }

    /** The strings the open screen draws with the mouse at this point, without their positions. */
    public static List<String> draw(Minecraft mc, int mouseX, int mouseY) {
        mc.drawFrame(mouseX, mouseY, 0.0F);
        List<String> texts = new ArrayList<String>();
        for (String line : mc.field_71466_p.drawn) {
            texts.add(line.substring(line.indexOf(' ', line.indexOf(' ') + 1) + 1));
        }
        return texts;
    }
}
