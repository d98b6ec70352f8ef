/*
 * Typesafe enumeration of change states. Each state has a label that toString returns, a short
 * code, and an ordinal given in declaration order. trackedChanges holds every state except
 * UNTRACKED in a set that cannot be modified.
 */
package norterex;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * This class represents the supported change status values.
 */
public final class ChangeStatus {

    public static final ChangeStatus CONFLICTED = new ChangeStatus("conflicted", "C");
    public static final ChangeStatus REMOVED = new ChangeStatus("removed", "R");
    public static final ChangeStatus ADDED = new ChangeStatus("added", "A");
    public static final ChangeStatus MODIFIED = new ChangeStatus("modified", "M");
    public static final ChangeStatus UNCHANGED = new ChangeStatus("unchanged", " ");
    /**
     * The only state with a null short code.
     */
    public static final ChangeStatus UNTRACKED = new ChangeStatus("untracked", null);

    public static final Set trackedChanges = Collections.unmodifiableSet(setOf(UNCHANGED, MODIFIED, CONFLICTED, ADDED, REMOVED));

    /**
     * There is no initializer, so the counter that the constants' constructors have already
     * advanced is not reset when initialization reaches this line: CONFLICTED gets 0, REMOVED 1
     * and so on up to UNTRACKED with 5.
     */
    private static int nextOrdinal;

    /**
     * Returns a new modifiable HashSet, so duplicate arguments collapse and the order is not kept.
     */
    public static Set setOf(ChangeStatus... statuses) {
        Set result = new HashSet();
        result.addAll(Arrays.asList(statuses));
        return result;
    }

    private final String label;
    private final String shortCode;
    private final int ordinalValue;

    private ChangeStatus(String label, String shortCode) {
        this.label = label;
        this.shortCode = shortCode;
        this.ordinalValue = nextOrdinal++;
    }

    @Override
    public String toString() {
        return label;
    }

    public int ordinal() {
        return this.ordinalValue;
    }
}
