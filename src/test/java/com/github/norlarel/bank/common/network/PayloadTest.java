/*
 * Writes each payload type with its write method and reads it back with its read method, checking
 * that fields, item stacks with their names, and null stacks survive. Other tests check the limits
 * on read. Counts out of range make read throw IOException, and a payload cut short throws
 * EOFException. Item previews that would pass the byte budget arrive as null while later small
 * ones still arrive. createPacket returns null above MAX_PAYLOAD_BYTES, and long names and filters
 * are cut to their maximum length when read.
 */
package com.github.norlarel.bank.common.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.github.norlarel.bank.common.access.BankRole;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import org.junit.Test;

public class PayloadTest {
    /**
     * Runs one writer into a fresh byte array, so each payload is encoded alone, without the
     * packet id createPacket adds.
     */
    private static byte[] bytes(PacketBufferUtil.PacketWriter writer) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        writer.write(new DataOutputStream(bytes));
        return bytes.toByteArray();
    }

    private static DataInputStream in(byte[] bytes) {
        return new DataInputStream(new ByteArrayInputStream(bytes));
    }

    /**
     * Sets the display name in the stack's tag, so toString shows that name, as "16xShiny" below.
     */
    private static ItemStack named(Item item, int count, String name) {
        ItemStack stack = new ItemStack(item, count);
        NBTTagCompound display = new NBTTagCompound();
        display.func_74778_a("Name", name);
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_74766_a("display", display);
        stack.func_77982_d(tag);
        return stack;
    }

    @Test
    public void eachPayloadReadsBackWhatItWrote() throws IOException {
        // Every field of the context, role included, must come back unchanged.
        final BankOpenContextData context = new BankOpenContextData("Miner", 5, 63, BankRole.CO_OWNER);
        BankOpenContextData contextBack = BankOpenContextData.read(in(bytes(new PacketBufferUtil.PacketWriter() {
            public void write(DataOutputStream out) throws IOException {
                context.write(out);
            }
        })));
        assertEquals("Miner 5 63 CO_OWNER", contextBack.getBankOwnerName() + " " + contextBack.getCellIndex() + " "
                + contextBack.getPageIndex() + " " + contextBack.getViewerRole());

        // The invited list and the accessible list are separate, and both keep their order and
        // roles.
        final AccessOverviewData overview = new AccessOverviewData("Player", "Miner",
                Arrays.asList(new AccessEntryData("Alex", BankRole.CO_OWNER)),
                Arrays.asList(new AccessEntryData("Miner", BankRole.MEMBER), new AccessEntryData("Builder", BankRole.CO_OWNER)));
        AccessOverviewData overviewBack = AccessOverviewData.read(in(bytes(new PacketBufferUtil.PacketWriter() {
            public void write(DataOutputStream out) throws IOException {
                overview.write(out);
            }
        })));
        assertEquals("Player", overviewBack.getSelfName());
        assertEquals("Miner", overviewBack.getActiveBankName());
        assertEquals(BankRole.CO_OWNER, overviewBack.getInvitedPlayers().get(0).getRole());
        assertEquals("Builder", overviewBack.getAccessibleBanks().get(1).getName());

        // The first entry carries a named stack and no amount; the second has a null stack and an
        // amount of 3, so read must handle both forms.
        final LogPageData log = new LogPageData("Player", 1, 2, "al", "ingot", Arrays.asList(
                new BankLogEntryData("Alex", true, named(Item.goldIngot, 16, "Shiny"), 1700000000000L),
                new BankLogEntryData("Alex", false, null, 3, 1700000060000L)));
        LogPageData logBack = LogPageData.read(in(bytes(new PacketBufferUtil.PacketWriter() {
            public void write(DataOutputStream out) throws IOException {
                log.write(out);
            }
        })));
        assertEquals("Player 1 2 al ingot", logBack.getBankOwnerName() + " " + logBack.getPageIndex() + " "
                + logBack.getPageCount() + " " + logBack.getPlayerFilter() + " " + logBack.getItemFilter());
        BankLogEntryData entry = logBack.getEntries().get(0);
        assertEquals("16xShiny", entry.getItemStack().toString());
        assertTrue(entry.isAddition());
        assertEquals(1700000000000L, entry.getTimestamp());
        assertNull(logBack.getEntries().get(1).getItemStack());
        assertEquals(3, logBack.getEntries().get(1).getAmount());

        // Previews are indexed by page; an empty page is a null entry and must still read back as
        // null, as page 1 does.
        ItemStack[] previews = new ItemStack[PageSelectorData.PAGE_COUNT];
        previews[0] = new ItemStack(Item.ironIngot, 16);
        previews[2] = named(Item.coal, 1, "Fuel");
        final PageSelectorData selector = new PageSelectorData("Player", previews, 3, true, Arrays.asList(
                new PagePriceOption(PagePriceOption.METHOD_ITEM, 5, 3, "", new ItemStack(Item.diamond, 1)),
                new PagePriceOption(PagePriceOption.METHOD_VAULT, 500, 40, "монет", null)));
        PageSelectorData selectorBack = PageSelectorData.read(in(bytes(new PacketBufferUtil.PacketWriter() {
            public void write(DataOutputStream out) throws IOException {
                selector.write(out);
            }
        })));
        assertEquals(3, selectorBack.getUnlockedCells());
        assertTrue(selectorBack.isViewerOwner());
        assertEquals("16xIron Ingot", selectorBack.getPagePreviewItem(0).toString());
        assertNull(selectorBack.getPagePreviewItem(1));
        assertEquals("1xFuel", selectorBack.getPagePreviewItem(2).toString());
        // The item option keeps method 1, price 5, balance 3 and its diamond icon; the vault
        // option keeps its label.
        PagePriceOption item = selectorBack.getPriceOptions().get(0);
        assertEquals("1 5 3 Diamond", item.getMethod() + " " + item.getPrice() + " " + item.getBalance() + " "
                + item.getIcon().func_82833_r());
        assertEquals("монет", selectorBack.getPriceOptions().get(1).getLabel());
    }

    @Test
    public void previewsOverTheByteBudgetArriveAbsentAndLaterOnesStillFit() throws IOException {
        ItemStack[] previews = new ItemStack[PageSelectorData.PAGE_COUNT];
        // Each of the three named previews carries a 9000-character name, far larger than the
        // apple stack.
        char[] filler = new char[9000];
        Arrays.fill(filler, 'x');
        for (int i = 0; i < 3; i++) {
            previews[i] = named(Item.bread, 1, new String(filler));
        }
        previews[3] = new ItemStack(Item.apple, 2);
        // The null option list and the non-owner flag must still write and read without error.
        final PageSelectorData data = new PageSelectorData("Player", previews, 4, false, null);
        PageSelectorData back = PageSelectorData.read(in(bytes(new PacketBufferUtil.PacketWriter() {
            public void write(DataOutputStream out) throws IOException {
                data.write(out);
            }
        })));
        // Preview 1 still fits, preview 2 would pass the budget and arrives null, and the small
        // preview 3 still fits after it.
        assertTrue(back.getPagePreviewItem(1) != null);
        assertNull(back.getPagePreviewItem(2));
        assertEquals("2xApple", back.getPagePreviewItem(3).toString());
    }

    @Test
    public void countsOutOfRangeAndTruncatedPayloadsAreRefused() throws IOException {
        // Raw log page layout: owner, page index, page count, the two filters, then an entry count
        // one above MAX_ENTRY_COUNT, which the failure message names as 65.
        byte[] tooManyEntries = bytes(new PacketBufferUtil.PacketWriter() {
            public void write(DataOutputStream out) throws IOException {
                out.writeUTF("Player");
                out.writeInt(0);
                out.writeInt(1);
                out.writeUTF("");
                out.writeUTF("");
                out.writeInt(LogPageData.MAX_ENTRY_COUNT + 1);
            }
        });
        // Raw access layout: self name, active bank name, then a count of -1.
        byte[] negativeAccessCount = bytes(new PacketBufferUtil.PacketWriter() {
            public void write(DataOutputStream out) throws IOException {
                out.writeUTF("Player");
                out.writeUTF("Player");
                out.writeInt(-1);
            }
        });
        // Raw selector layout up to its option count: owner, unlocked cells, owner flag, then 9
        // options, more than read allows.
        byte[] tooManyOptions = bytes(new PacketBufferUtil.PacketWriter() {
            public void write(DataOutputStream out) throws IOException {
                out.writeUTF("Player");
                out.writeInt(3);
                out.writeBoolean(true);
                out.writeInt(9);
            }
        });
        final BankOpenContextData context = new BankOpenContextData("Player", 0, 0, BankRole.OWNER);
        byte[] whole = bytes(new PacketBufferUtil.PacketWriter() {
            public void write(DataOutputStream out) throws IOException {
                context.write(out);
            }
        });
        // Dropping the last 2 bytes cuts the context's final field short.
        byte[] truncated = Arrays.copyOf(whole, whole.length - 2);
        try {
            LogPageData.read(in(tooManyEntries));
            fail("65 log entries were accepted");
        } catch (IOException expected) {
        }
        try {
            AccessOverviewData.read(in(negativeAccessCount));
            fail("a negative access entry count was accepted");
        } catch (IOException expected) {
        }
        try {
            PageSelectorData.read(in(tooManyOptions));
            fail("9 price options were accepted");
        } catch (IOException expected) {
        }
        try {
            BankOpenContextData.read(in(truncated));
            // EOFException is a subclass of IOException, so this catch checks that the stream ran
            // out rather than that a count was refused.
            fail("a truncated context was accepted");
        } catch (EOFException expected) {
        }
    }

    @Test
    public void oversizedPacketsAreDroppedAndLongStringsCutOnRead() throws IOException {
        // A body of MAX_PAYLOAD_BYTES - 3 is refused while one byte less gives exactly
        // MAX_PAYLOAD_BYTES, so the packet adds 4 bytes, the id int: (MAX - 4) + 4 = MAX.
        final byte[] big = new byte[PacketBufferUtil.MAX_PAYLOAD_BYTES - 3];
        assertNull(PacketBufferUtil.createPacket(BankPackets.S2C_LOG_PAGE, new PacketBufferUtil.PacketWriter() {
            public void write(DataOutputStream out) throws IOException {
                out.write(big);
            }
        }));
        assertEquals(PacketBufferUtil.MAX_PAYLOAD_BYTES, PacketBufferUtil.createPacket(BankPackets.S2C_LOG_PAGE,
                new PacketBufferUtil.PacketWriter() {
                    public void write(DataOutputStream out) throws IOException {
                        out.write(big, 0, big.length - 1);
                    }
                }).field_73628_b);

        // The 40-character name is longer than MAX_NAME_LENGTH, so read keeps only its first
        // MAX_NAME_LENGTH characters.
        final String longName = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmn";
        final AccessEntryData entry = new AccessEntryData(longName, BankRole.MEMBER);
        assertEquals(longName.substring(0, BankPackets.MAX_NAME_LENGTH), AccessEntryData.read(in(bytes(
                new PacketBufferUtil.PacketWriter() {
                    public void write(DataOutputStream out) throws IOException {
                        entry.write(out);
                    }
                }))).getName());
        // 120 characters is more than MAX_ITEM_FILTER_LENGTH, so read cuts the item filter to that
        // length and the player filter to MAX_NAME_LENGTH.
        char[] filter = new char[120];
        Arrays.fill(filter, 'f');
        final LogPageData log = new LogPageData(longName, 0, 0, longName, new String(filter),
                new ArrayList<BankLogEntryData>());
        LogPageData back = LogPageData.read(in(bytes(new PacketBufferUtil.PacketWriter() {
            public void write(DataOutputStream out) throws IOException {
                log.write(out);
            }
        })));
        assertEquals(BankPackets.MAX_ITEM_FILTER_LENGTH, back.getItemFilter().length());
        assertEquals(BankPackets.MAX_NAME_LENGTH, back.getPlayerFilter().length());
    }
}
