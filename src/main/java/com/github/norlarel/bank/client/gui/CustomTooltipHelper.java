/*
 * Posts an external tooltip render event on the Forge event bus, with its class and constructor
 * found by reflection once and cached. draw builds the event at the current mouse position in
 * scaled coordinates, sets up its own projection and model view, posts the event and restores the
 * GL state in finally. It returns false when the event class or constructor was not found, the
 * stack is null or any step throws.
 */
package com.github.norlarel.bank.client.gui;

import java.lang.reflect.Constructor;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.Event;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

/**
 * Рефлексивный мост к событию {@code ru.kriperOok.customtooltips.RenderTooltipEvent}.
 * Если класс события не найден, отрисовка через него не выполняется.
 */
public final class CustomTooltipHelper {

    private CustomTooltipHelper() {
    }

    private static boolean lookupDone = false;
    private static Constructor<?> eventConstructor;

    private static void resolve() {
        if (lookupDone) return;
        // Set before the lookup, so a missing class is searched for only once and later calls just
        // see a null constructor.
        lookupDone = true;
        try {
            Class<?> event = Class.forName("ru.kriperOok.customtooltips.RenderTooltipEvent");
            eventConstructor = event.getConstructor(ItemStack.class, int.class, int.class);
        } catch (Throwable ignored) {
            eventConstructor = null;
        }
    }

    /**
     * Отправить событие отрисовки тултипа для {@code stack}. Возвращает {@code true},
     * если событие было отправлено без ошибок. Позиция берётся из текущего положения мыши.
     */
    public static boolean draw(ItemStack stack, int x, int y) {
        resolve();
        if (eventConstructor == null || stack == null) return false;

        boolean pushedState = false;
        try {
            Minecraft mc = Minecraft.func_71410_x();
            ScaledResolution sr = new ScaledResolution(mc.field_71474_y, mc.field_71443_c, mc.field_71440_d);
            int realX;
            int realY;
            // При захваченной мыши — центр экрана, иначе позиция курсора в масштабированных координатах.
            if (Mouse.isGrabbed()) {
                realX = sr.func_78326_a() / 2;
                realY = sr.func_78328_b() / 2;
            } else {
                // Raw mouse pixels are scaled to GUI units and Y is flipped because the mouse
                // origin is at the bottom, e.g. an 854-pixel-wide window with scaled width 427
                // maps x 400 to 200.
                realX = Mouse.getX() * sr.func_78326_a() / mc.field_71443_c;
                realY = sr.func_78328_b() - Mouse.getY() * sr.func_78328_b() / mc.field_71440_d - 1;
            }
            Event event = (Event) eventConstructor.newInstance(stack, realX, realY);

            GL11.glPushAttrib(GL11.GL_ALL_ATTRIB_BITS);
            GL11.glMatrixMode(GL11.GL_PROJECTION);
            GL11.glPushMatrix();
            GL11.glLoadIdentity();
            // Orthographic projection over the scaled screen with depth range 1000 to 3000; the
            // later -2000 translation puts drawing at z 0 inside that range.
            GL11.glOrtho(0.0D, sr.func_78327_c(), sr.func_78324_d(), 0.0D, 1000.0D, 3000.0D);
            GL11.glMatrixMode(GL11.GL_MODELVIEW);
            GL11.glPushMatrix();
            // Once this is set, finally pops both matrices and the attribute set; if an exception
            // occurs before this point, the pops are skipped.
            pushedState = true;
            GL11.glLoadIdentity();
            GL11.glTranslatef(0.0F, 0.0F, -2000.0F);
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

            MinecraftForge.EVENT_BUS.post(event);
            // True means the event was posted without an exception, not that a handler drew
            // anything.
            return true;
        } catch (Throwable ignored) {
            return false;
        } finally {
            if (pushedState) {
                GL11.glMatrixMode(GL11.GL_MODELVIEW);
                GL11.glPopMatrix();
                GL11.glMatrixMode(GL11.GL_PROJECTION);
                GL11.glPopMatrix();
                GL11.glMatrixMode(GL11.GL_MODELVIEW);
                GL11.glPopAttrib();
            }
        }
    }
}
