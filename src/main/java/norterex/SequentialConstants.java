/*
 * Twelve int constants numbered 0 to 11 in declaration order, with count equal to 12.
 */
package norterex;

public final class SequentialConstants {

    /**
     * Static initializers run top to bottom, so each counter++ hands out the next number. Moving
     * or inserting a field renumbers every field after it, and count must stay last to equal the
     * total.
     */
    private static int counter;

    public static final int ordinal0	    = counter++;
    public static final int ordinal1	    = counter++;
    public static final int ordinal2	    = counter++;
    public static final int ordinal3	    = counter++;
    public static final int ordinal4	    = counter++;
    public static final int ordinal5	    = counter++;
    public static final int ordinal6	    = counter++;
    public static final int ordinal7	    = counter++;
    public static final int ordinal8	    = counter++;
    public static final int ordinal9	    = counter++;
    public static final int ordinal10	    = counter++;
    public static final int ordinal11	    = counter++;

    public static final int count           = counter;
}
