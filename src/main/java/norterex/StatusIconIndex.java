package norterex;

/**
 * Column of each file status in the status icon strip (Icons2.getDirectoriesIcon), 0 to 9, with
 * count equal to 10.
 */
public final class StatusIconIndex {

    /**
     * Fields initialise in textual order, so each constant gets the next column; reordering
     * renumbers them.
     */
    private static int counter;

    public static final int CONFLICT                    = counter++;
    public static final int NORMAL                      = counter++;
    public static final int IGNORED                     = counter++;
    public static final int SUBMODULE                   = counter++;
    public static final int SUBMODULE_MODIFIED_INDEX    = counter++;
    public static final int SUBMODULE_MODIFIED_WT       = counter++;
    public static final int SUBMODULE_MODIFIED_WT_INDEX = counter++;
    public static final int MERGE                       = counter++;
    public static final int MISSING                     = counter++;
    public static final int UNVERSIONED                 = counter++;

    /**
     * Must stay after the last column, otherwise it would count too few.
     */
    public static final int count                       = counter;

    private StatusIconIndex() {
    }
}
