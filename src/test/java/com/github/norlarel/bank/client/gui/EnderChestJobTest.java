/*
 * Checks how the loaded client reacts to right-clicking a block: the choice screen opens only for
 * the block at x 0 and only for the client's own player, and a posted event comes back canceled
 * exactly when the mod took it. The choice screen's left option sends one open request and closes,
 * while Escape closes it and sends nothing.
 */
package com.github.norlarel.bank.client.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.github.norlarel.bank.BankMod;
import com.github.norlarel.bank.client.ClientProxy;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

import org.junit.Test;

public class EnderChestJobTest {
    /**
     * Returns what Forge's post returns: true when a handler canceled the event.
     */
    private static boolean rightClick(Minecraft mc, int x) {
        return MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent(mc.field_71439_g,
                PlayerInteractEvent.Action.RIGHT_CLICK_BLOCK, x, 64, 0, 1));
    }

    @Test
    public void loadedModOffersTheChoiceOnAnEnderChestOnly() throws Exception {
        Minecraft mc = TestGame.start();
        assertTrue(BankMod.proxy instanceof ClientProxy);

        // At x 1 nothing cancels the click and no screen opens.
        assertFalse(rightClick(mc, 1));
        assertNull(mc.field_71462_r);

        // At x 0 the mod cancels the click and puts up the choice.
        assertTrue(rightClick(mc, 0));
        assertTrue(mc.field_71462_r instanceof GuiEnderChestChoice);
        assertTrue(TestGame.draw(mc, 0, 0).contains("банк"));
    }

    @Test
    public void integratedServersCopyOfTheClickIsLeftAlone() throws Exception {
        Minecraft mc = TestGame.start();
        // The same click from a player built on new World(false), not the client's player, is not
        // canceled and opens nothing.
        EntityPlayer serverPlayer = new EntityPlayer(new World(false), "Player");
        assertFalse(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent(serverPlayer,
                PlayerInteractEvent.Action.RIGHT_CLICK_BLOCK, 0, 64, 0, 1)));
        assertNull(mc.field_71462_r);
    }

    @Test
    public void enderChestOptionAsksTheServerAndCloses() throws Exception {
        Minecraft mc = TestGame.start();
        GuiEnderChestChoice choice = new GuiEnderChestChoice();
        mc.func_71373_a(choice);
        // The left option, 100x50, starts at (854 - 224) / 2 = 315 and (480 - 50) / 2 = 215.
        choice.func_73864_a(330, 230, 0);
        assertNull(mc.field_71462_r);
        // The left option sends the open ender chest request, which the server prints, and closes
        // the screen itself.
        assertTrue(TestGame.printed().contains("[server] <- 7 open ender chest"));
    }

    @Test
    public void escapeClosesTheChoiceWithoutARequest() throws Exception {
        Minecraft mc = TestGame.start();
        GuiEnderChestChoice choice = new GuiEnderChestChoice();
        mc.func_71373_a(choice);
        // Escape, character 27 with key code 1, closes without any printed request.
        choice.func_73869_a('\u001b', 1);
        assertNull(mc.field_71462_r);
        // printed() is empty because TestGame.start resets the captured output.
        assertEquals("", TestGame.printed());
    }
}
