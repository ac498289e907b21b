// Stand-in for the server's bank program: one player's bank as the server keeps it, in memory.
package standin.server;

import com.github.norlarel.bank.common.access.BankRole;
import com.github.norlarel.bank.common.network.BankLogEntryData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.item.ItemStack;

public class Bank {
    public static final int CELLS = 64;
    public static final int PAGES = 64;
    public static final int SLOTS = 108;

    public final String owner;
    public int unlockedCells;
    /** Invited players and their roles, in the order they were invited. */
    public final Map<String, BankRole> invited = new LinkedHashMap<String, BankRole>();
    /** Oldest first. */
    public final List<BankLogEntryData> log = new ArrayList<BankLogEntryData>();
    private final Map<Integer, ItemStack[]> pages = new HashMap<Integer, ItemStack[]>();

    public Bank(String owner, int unlockedCells) {
        this.owner = owner;
        this.unlockedCells = unlockedCells;
    }

    /** The 108 stacks of a page, made empty on first use. */
    public ItemStack[] page(int cell, int page) {
        Integer key = cell * PAGES + page;
        ItemStack[] stacks = pages.get(key);
        if (stacks == null) {
            stacks = new ItemStack[SLOTS];
            pages.put(key, stacks);
        }
        return stacks;
    }

    /** The viewer's role here, or null when the viewer may not use this bank. */
    public BankRole roleOf(String viewer) {
        return owner.equals(viewer) ? BankRole.OWNER : invited.get(viewer);
    }

    /** The first stack of the cell's first page, shown on the cell's button. */
    public ItemStack preview(int cell) {
        for (ItemStack stack : page(cell, 0)) {
            if (stack != null) {
                return stack;
            }
        }
        return null;
    }
}
