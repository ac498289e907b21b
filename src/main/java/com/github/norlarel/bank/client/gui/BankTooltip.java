/*
 * Draws bank GUI tooltips in two ways: it first packs the lines into a reused stub ItemStack, with
 * the first line as its name and the rest as lore, and hands that to CustomTooltipHelper. When the
 * stub cannot be built or the helper returns false, it draws a box itself, using the shared
 * INSTANCE as the Gui that does the rectangle fills. The stub and INSTANCE are static, so every
 * call rewrites the same stub's tag and the same z-level field.
 */
package com.github.norlarel.bank.client.gui;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

/**
 * Клиентский помощник рисования тултипов GUI Банка.
 *
 * <p>Сначала пытается отрисовать тултип через {@link CustomTooltipHelper}, подложив
 * предмет-заглушку с нужным названием и описанием. Если это недоступно или не удалось,
 * рисует тултип в ванильном стиле.
 */
public final class BankTooltip extends Gui {

    /**
     * Gui instance that lets static code reach the rectangle fills with top and bottom colours and
     * the z-level field.
     */
    private static final BankTooltip INSTANCE = new BankTooltip();

    /** Переиспользуемый предмет-заглушка для тултипа. */
    private static ItemStack hintStack;

    private BankTooltip() {
    }

    /** Отрисовать однострочный тултип. */
    public static void draw(FontRenderer fr, String text, int mouseX, int mouseY,
                            int screenWidth, int screenHeight) {
        // The single string becomes a one-element list, so it is drawn as a title with no lore.
        draw(fr, Arrays.asList(text), mouseX, mouseY, screenWidth, screenHeight, null);
    }

    /** Отрисовать многострочный тултип. Заголовок = первая строка, остальное = тело. */
    public static void draw(FontRenderer fr, List<String> lines, int mouseX, int mouseY,
                            int screenWidth, int screenHeight) {
        draw(fr, lines, mouseX, mouseY, screenWidth, screenHeight, null);
    }

    /**
     * Отрисовать многострочный тултип. Заголовок = первая строка, остальное = тело.
     *
     * <p>Если CustomTooltips присутствует, тултип рисуется им по предмету-заглушке.
     * Иначе рисуется ванильная коробка; {@code renderItem}, если не null, получает
     * на время отрисовки тот же z-уровень.
     */
    public static void draw(FontRenderer fr, List<?> lines, int mouseX, int mouseY,
                            int screenWidth, int screenHeight, RenderItem renderItem) {
        // Null or empty input draws nothing; stubFor reads lines.get(0) for the name, so it needs
        // at least one line.
        if (lines == null || lines.isEmpty()) return;

        ItemStack stub = stubFor(lines);
        // Stops once the helper reports that it posted the event; otherwise the same lines go to
        // the fallback box.
        if (stub != null && CustomTooltipHelper.draw(stub, mouseX, mouseY)) return;

        drawFallbackBox(fr, lines, mouseX, mouseY, screenWidth, screenHeight, renderItem);
    }

    /** Построить ItemStack, чьи name/lore содержат строки тултипа. */
    private static ItemStack stubFor(List<?> lines) {
        try {
            if (hintStack == null) {
                // Created once and reused; each call replaces its whole tag compound, so no lore
                // from an earlier tooltip remains.
                hintStack = new ItemStack(Item.field_77759_aK, 1);
            }
            NBTTagCompound display = new NBTTagCompound();
            // "§r" сбрасывает форматирование названия предмета.
            display.func_74778_a("Name", "§r" + lines.get(0));
            if (lines.size() > 1) {
                NBTTagList lore = new NBTTagList();
                for (int i = 1; i < lines.size(); i++) {
                    // Lines after the first become lore entries in order; String.valueOf turns a
                    // null element into the text "null".
                    lore.func_74742_a(new NBTTagString("", String.valueOf(lines.get(i))));
                }
                display.func_74782_a("Lore", lore);
            }
            NBTTagCompound root = new NBTTagCompound();
            root.func_74766_a("display", display);
            hintStack.func_77982_d(root);
            return hintStack;
        } catch (Throwable ignored) {
            // Any failure while building the stub gives null, which sends draw straight to the
            // fallback box.
            return null;
        }
    }

    // ---- ванильный тултип (если CustomTooltips недоступен) ----
    private static void drawFallbackBox(FontRenderer fr, List<?> lines, int mouseX, int mouseY,
                                        int screenWidth, int screenHeight,
                                        RenderItem renderItem) {
        // Lighting, depth test and normal rescaling are switched off so the flat box draws over
        // the scene; the end of the method switches them back on unconditionally, whatever they
        // were before.
        GL11.glDisable(GL12.GL_RESCALE_NORMAL);
        RenderHelper.func_74518_a();
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_DEPTH_TEST);

        // The box width is the width of the widest line.
        int textWidth = 0;
        for (Object line : lines) {
            int w = fr.func_78256_a(String.valueOf(line));
            if (w > textWidth) textWidth = w;
        }

        int boxX = mouseX + 12;
        int boxY = mouseY - 12;
        // Height is 8 for the title plus 2 of gap and 10 per further line, e.g. three lines give 8
        // + 2 + 20 = 30.
        int contentHeight = 8;
        if (lines.size() > 1) contentHeight += 2 + (lines.size() - 1) * 10;

        // A box reaching past 6 pixels from the right edge flips to the left of the cursor, e.g.
        // mouseX 300, width 100, screen 380: 312 + 100 > 374, so boxX becomes 312 - 128 = 184.
        if (boxX + textWidth > screenWidth - 6) boxX -= 28 + textWidth;
        // The bottom clamp runs first and the top clamp last, so on a screen too short for the box
        // its top stays at 4.
        if (boxY + contentHeight + 6 > screenHeight) boxY = screenHeight - contentHeight - 6;
        if (boxY < 4) boxY = 4;

        // z-уровень тултипа поверх предметов.
        INSTANCE.field_73735_i = 300.0F;
        // The optional item renderer is lifted to the same z as the box while it is drawn.
        if (renderItem != null) renderItem.field_77023_b = 300.0F;
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

        int bg = 0xF0100010;
        // Five fills in the background colour: thin strips above and below, the main body, and
        // thin strips left and right, which leaves the corners cut.
        INSTANCE.func_73733_a(boxX - 3, boxY - 4, boxX + textWidth + 3, boxY - 3, bg, bg);
        INSTANCE.func_73733_a(boxX - 3, boxY + contentHeight + 3, boxX + textWidth + 3, boxY + contentHeight + 4, bg, bg);
        INSTANCE.func_73733_a(boxX - 3, boxY - 3, boxX + textWidth + 3, boxY + contentHeight + 3, bg, bg);
        INSTANCE.func_73733_a(boxX - 4, boxY - 3, boxX - 3, boxY + contentHeight + 3, bg, bg);
        INSTANCE.func_73733_a(boxX + textWidth + 3, boxY - 3, boxX + textWidth + 4, boxY + contentHeight + 3, bg, bg);

        int border = 0x505000FF;
        // Halves each colour channel and keeps alpha; the 0xFEFEFE mask stops the shift from
        // bleeding bits between channels, so 0x505000FF gives 0x5028007F.
        int borderDark = (border & 0xFEFEFE) >> 1 | (border & 0xFF000000);
        INSTANCE.func_73733_a(boxX - 3, boxY - 2, boxX - 2, boxY + contentHeight + 2, border, borderDark);
        INSTANCE.func_73733_a(boxX + textWidth + 2, boxY - 2, boxX + textWidth + 3, boxY + contentHeight + 2, border, borderDark);
        INSTANCE.func_73733_a(boxX - 3, boxY - 3, boxX + textWidth + 3, boxY - 2, border, border);
        INSTANCE.func_73733_a(boxX - 3, boxY + contentHeight + 2, boxX + textWidth + 3, boxY + contentHeight + 3, borderDark, borderDark);

        int y = boxY;
        for (int i = 0; i < lines.size(); i++) {
            int color = (i == 0) ? 0xFFFFFF : 0xAAAAAA;
            fr.func_78261_a(String.valueOf(lines.get(i)), boxX, y, color);
            // The title row advances 12 and the others 10, matching the extra 2 counted in
            // contentHeight.
            y += (i == 0) ? 12 : 10;
        }

        // Both z-levels go back to 0 so later drawing is not left at the tooltip's height.
        INSTANCE.field_73735_i = 0.0F;
        if (renderItem != null) renderItem.field_77023_b = 0.0F;
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glEnable(GL11.GL_LIGHTING);
        GL11.glEnable(GL12.GL_RESCALE_NORMAL);
    }
}
