package com.github.norlarel.bank.client;

import com.github.norlarel.bank.client.gui.GuiEnderChestChoice;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraftforge.event.ForgeSubscribe;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

/**
 * Перехват ПКМ по эндер-сундуку: отменяет ванильное открытие и показывает
 * клиентское окно выбора {@link GuiEnderChestChoice}.
 */
public class EnderChestInteractHandler {

    @ForgeSubscribe
    public void onPlayerInteract(PlayerInteractEvent e) {
        if (e.action != PlayerInteractEvent.Action.RIGHT_CLICK_BLOCK) return;
        // In single player the integrated server posts the same event on its own thread; only the
        // client's copy, from a remote world, is handled.
        if (!e.entityPlayer.field_70170_p.field_72995_K) return;

        Minecraft mc = Minecraft.func_71410_x();
        // Without a loaded world there is no block to look up, so the event is left untouched.
        if (mc.field_71441_e == null) return;
        int blockId = mc.field_71441_e.func_72798_a(e.x, e.y, e.z);
        // The check compares block ID only; every other block keeps its normal interaction.
        if (blockId != Block.field_72066_bS.field_71990_ca) return;

        // Глушим ванильное открытие и показываем окно выбора.
        e.setCanceled(true);
        mc.func_71373_a(new GuiEnderChestChoice());
    }
}
