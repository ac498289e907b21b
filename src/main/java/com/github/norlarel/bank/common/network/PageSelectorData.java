/*
 * Packs the page-selector state into one message and unpacks it. The constructor normalizes its
 * input: previews are taken into a fixed 64-slot array, the unlock count is clamped to 0 through
 * 64 and the price options go into a new list, so later indexing stays in range. write sends the
 * owner name, unlock count, owner flag and price options, then one presence-flagged preview per
 * unlocked page, marking previews absent once the 24000-byte budget would be passed; read consumes
 * the same sequence. getPurchasablePage and canAffordAnyOption derive the buying state from the
 * stored count, flag and options.
 */
package com.github.norlarel.bank.common.network;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;

/**
 * Everything the page-selector GUI needs in one packet: the preview icons of
 * the unlocked pages, the unlock count, whether the viewer owns the bank, and
 * the price options for buying the next page.
 */
public final class PageSelectorData {
    /**
     * Fixes both the size of the preview array and the highest unlock count; every page index is
     * checked against it.
     */
    public static final int PAGE_COUNT = 64;

    /**
     * read rejects more price options than this while write does not check, so a sender keeps the
     * list at 8 or fewer.
     */
    private static final int MAX_PRICE_OPTIONS = 8;
    /**
     * Caps the total bytes of encoded previews per packet, well under
     * PacketBufferUtil.MAX_PAYLOAD_BYTES, leaving room for the rest of the message.
     */
    private static final int PREVIEW_BUDGET_BYTES = 24000;

    private final String bankOwnerName;
    private final ItemStack[] pagePreviewItems;
    private final int unlockedPages;
    private final boolean viewerIsOwner;
    private final List<PagePriceOption> priceOptions;

    public PageSelectorData(String bankOwnerName, ItemStack[] pagePreviewItems, int unlockedPages,
            boolean viewerIsOwner, List<PagePriceOption> priceOptions) {
        this.bankOwnerName = bankOwnerName;
        this.pagePreviewItems = copyItems(pagePreviewItems);
        this.unlockedPages = clampPageCount(unlockedPages);
        this.viewerIsOwner = viewerIsOwner;
        // A new list, so later changes to the caller's list do not reach this object.
        this.priceOptions = priceOptions == null ? new ArrayList<PagePriceOption>()
                : new ArrayList<PagePriceOption>(priceOptions);
    }

    public String getBankOwnerName() {
        return bankOwnerName;
    }

    /** A copy of the item previewing the given page; null for an empty or unknown page. */
    public ItemStack getPagePreviewItem(int pageIndex) {
        if (pageIndex < 0 || pageIndex >= PAGE_COUNT) {
            return null;
        }
        ItemStack stack = this.pagePreviewItems[pageIndex];
        return stack == null ? null : stack.func_77946_l();
    }

    public int getUnlockedCells() {
        return unlockedPages;
    }

    public boolean isUnlocked(int pageIndex) {
        return pageIndex >= 0 && pageIndex < unlockedPages;
    }

    public List<PagePriceOption> getPriceOptions() {
        return Collections.unmodifiableList(this.priceOptions);
    }

    /**
     * Only the owner of this bank can buy pages for it, and only the next
     * locked page is for sale. Returns the page index to buy, or -1 when
     * nothing is for sale.
     */
    public int getPurchasablePage() {
        // With 5 pages unlocked, an owner who has at least one option gets 5; at 64 unlocked, or
        // for a non-owner, the result is -1.
        if (!this.viewerIsOwner || this.priceOptions.isEmpty() || this.unlockedPages >= PAGE_COUNT) {
            return -1;
        }
        return this.unlockedPages;
    }

    public boolean isViewerOwner() {
        return viewerIsOwner;
    }

    /** True when at least one price option is currently payable. */
    public boolean canAffordAnyOption() {
        for (PagePriceOption option : this.priceOptions) {
            if (option.canAfford()) {
                return true;
            }
        }
        return false;
    }

    public void write(DataOutputStream out) throws IOException {
        PacketBufferUtil.writeString(out, this.bankOwnerName);
        out.writeInt(this.unlockedPages);
        out.writeBoolean(this.viewerIsOwner);
        out.writeInt(this.priceOptions.size());
        for (PagePriceOption option : this.priceOptions) {
            option.write(out);
        }
        // Each unlocked page gets a presence flag; previews that would exceed the
        // byte budget are sent as absent.
        int spent = 0;
        // Only unlocked pages are sent, so read needs the same clamped count to know how many
        // flags follow.
        for (int page = 0; page < this.unlockedPages; page++) {
            byte[] encoded = encodePreview(this.pagePreviewItems[page]);
            // With 23500 bytes already spent, a 600-byte preview would reach 24100 and is sent as
            // absent, yet a later 400-byte one still fits.
            if (encoded != null && spent + encoded.length <= PREVIEW_BUDGET_BYTES) {
                out.writeBoolean(true);
                // encodePreview yields bare NBT; together with the true flag written above it
                // forms exactly what PacketBufferUtil.readItemStack expects.
                out.write(encoded);
                spent += encoded.length;
            } else {
                out.writeBoolean(false);
            }
        }
    }

    private static byte[] encodePreview(ItemStack stack) {
        if (stack == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            NBTTagCompound tag = new NBTTagCompound();
            stack.func_77955_b(tag);
            CompressedStreamTools.func_74800_a(tag, out);
            out.close();
            return bytes.toByteArray();
        } catch (Throwable t) {
            // Any encoding failure is swallowed and the page is simply sent without a preview.
            return null;
        }
    }

    public static PageSelectorData read(DataInputStream in) throws IOException {
        String bankOwnerName = PacketBufferUtil.readString(in, BankPackets.MAX_NAME_LENGTH);
        // Clamping here too keeps a value such as 100 from driving the preview loop past the
        // 64-slot array.
        int unlockedPages = clampPageCount(in.readInt());
        boolean viewerIsOwner = in.readBoolean();
        int optionCount = in.readInt();
        if (optionCount < 0 || optionCount > MAX_PRICE_OPTIONS) {
            throw new IOException("Price option count out of range: " + optionCount);
        }
        List<PagePriceOption> options = new ArrayList<PagePriceOption>(optionCount);
        for (int i = 0; i < optionCount; i++) {
            options.add(PagePriceOption.read(in));
        }
        // Pages at or above the unlock count keep a null preview.
        ItemStack[] previews = new ItemStack[PAGE_COUNT];
        for (int page = 0; page < unlockedPages; page++) {
            previews[page] = PacketBufferUtil.readItemStack(in);
        }
        return new PageSelectorData(bankOwnerName, previews, unlockedPages, viewerIsOwner, options);
    }

    private static int clampPageCount(int value) {
        if (value < 0) {
            return 0;
        }
        return value > PAGE_COUNT ? PAGE_COUNT : value;
    }

    /**
     * Always returns 64 slots: a longer source is cut and a shorter one padded with null, which
     * keeps getPagePreviewItem and write within bounds.
     */
    private static ItemStack[] copyItems(ItemStack[] source) {
        ItemStack[] copy = new ItemStack[PAGE_COUNT];
        if (source == null) {
            return copy;
        }
        for (int i = 0; i < Math.min(PAGE_COUNT, source.length); i++) {
            copy[i] = source[i] == null ? null : source[i].func_77946_l();
        }
        return copy;
    }
}
