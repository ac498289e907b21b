// Stand-in for Minecraft 1.6.4's client: the running game's world, player, open screen, font and
// textures, the tick that hands the server's packets to the mod and input to the screen, and the frame
// that draws the open screen with the GUI projection.
package net.minecraft.client;

import cpw.mods.fml.common.network.NetworkRegistry;

import net.minecraft.block.Block;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class Minecraft {
    private static Minecraft instance;

    public World field_71441_e;
    public EntityClientPlayerMP field_71439_g;
    public GuiScreen field_71462_r;
    public final FontRenderer field_71466_p = new FontRenderer();
    public final GameSettings field_71474_y = new GameSettings();
    public int field_71443_c;
    public int field_71440_d;
    private final TextureManager textureManager = new TextureManager();

    /** A new game: the running client from now on, with no mod loaded and nothing listening yet. */
    public Minecraft(int displayWidth, int displayHeight) {
        this.field_71443_c = displayWidth;
        this.field_71440_d = displayHeight;
        MinecraftForge.EVENT_BUS.clear();
        NetworkRegistry.instance().clear();
        instance = this;
    }

    public static Minecraft func_71410_x() {
        return instance;
    }

    public TextureManager func_110434_K() {
        return textureManager;
    }

    public void func_71373_a(GuiScreen screen) {
        if (field_71462_r != null) {
            field_71462_r.func_73874_b();
        }
        field_71462_r = screen;
        if (screen != null) {
            ScaledResolution resolution = new ScaledResolution(field_71474_y, field_71443_c, field_71440_d);
            screen.setWorldAndResolution(this, resolution.func_78326_a(), resolution.func_78328_b());
        }
    }

    /** One tick: what the server sent, then the open screen's input and tick, or the world's clicks. */
    public void runTick() {
        if (field_71439_g != null) {
            field_71439_g.field_71174_a.processQueued();
        }
        if (field_71462_r != null) {
            field_71462_r.func_73862_m();
            if (field_71462_r != null) {
                field_71462_r.func_73876_c();
            }
            return;
        }
        while (Mouse.isCreated() && Mouse.next()) {
            if (Mouse.getEventButton() == 1 && Mouse.getEventButtonState() && field_71462_r == null) {
                // The player looks at the ender chest from the window's left half, at the chest from its right.
                rightClickBlock(Mouse.getEventX() < field_71443_c / 2 ? 0 : 1, 64, 0);
            }
        }
        while (Keyboard.isCreated() && Keyboard.next()) {
            // Keys do nothing in the world here.
        }
    }

    /** A right click on the block at this position, as the game posts it to Forge. */
    public void rightClickBlock(int x, int y, int z) {
        PlayerInteractEvent event = new PlayerInteractEvent(field_71439_g,
                PlayerInteractEvent.Action.RIGHT_CLICK_BLOCK, x, y, z, 1);
        if (!MinecraftForge.EVENT_BUS.post(event)) {
            int id = field_71441_e == null ? 0 : field_71441_e.func_72798_a(x, y, z);
            System.out.println("[vanilla] the " + (id == Block.field_72066_bS.field_71990_ca ? "ender chest"
                    : id == Block.field_72077_au.field_71990_ca ? "chest" : "block " + id)
                    + " at " + x + "," + y + "," + z + " opens");
        }
    }

    /** Draws the open screen with the GUI projection; the mouse position is in GUI units. */
    public void drawFrame(int mouseX, int mouseY, float partialTicks) {
        ScaledResolution resolution = new ScaledResolution(field_71474_y, field_71443_c, field_71440_d);
        field_71466_p.drawn.clear();
        textureManager.bound.clear();
        GL11.glViewport(0, 0, field_71443_c, field_71440_d);
        GL11.glClearColor(0.25F, 0.35F, 0.2F, 1.0F);
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        GL11.glOrtho(0.0D, resolution.func_78327_c(), resolution.func_78324_d(), 0.0D, 1000.0D, 3000.0D);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        GL11.glTranslatef(0.0F, 0.0F, -2000.0F);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        if (field_71462_r != null) {
            field_71462_r.func_73863_a(mouseX, mouseY, partialTicks);
        }
    }
}
