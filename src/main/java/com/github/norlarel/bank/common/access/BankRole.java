/*
 * Access roles for a bank, each with a fixed int id, a short tag and a display name; only OWNER
 * and CO_OWNER may view logs.
 */
package com.github.norlarel.bank.common.access;

public enum BankRole {
    OWNER(0, "[В]", "Владелец"),
    CO_OWNER(1, "[С]", "Совладелец"),
    MEMBER(2, "[У]", "Участник");

    private final int id;
    private final String shortTag;
    private final String displayName;

    private BankRole(int id, String shortTag, String displayName) {
        this.id = id;
        this.shortTag = shortTag;
        this.displayName = displayName;
    }

    public int getId() {
        return id;
    }

    public String getShortTag() {
        return shortTag;
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean canViewLogs() {
        return this == OWNER || this == CO_OWNER;
    }

    /**
     * Linear search over values(); an id matching no role, such as 7 or -1, yields MEMBER rather
     * than null or an exception.
     */
    public static BankRole fromId(int id) {
        for (BankRole role : values()) {
            if (role.id == id) {
                return role;
            }
        }
        return MEMBER;
    }
}
