package norterex;

/**
 * Depth of an operation.
 */
public class Depth {

    /**
     * Resource only.
     */
    public static final Depth EMPTY = new Depth("empty", 0);

    /**
     * Resource plus its file children.
     */
    public static final Depth FILES = new Depth("files", 1);

    /**
     * Resource plus its immediate children.
     */
    public static final Depth IMMEDIATES = new Depth("immediates", 2);

    /**
     * Resource plus full tree below.
     */
    public static final Depth INFINITY = new Depth("infinity", 3);

    /**
     * The readable name of the instance.
     */
    private final String name;

    /**
     * The "priority" to compare to other values.
     */
    private final int level;


    //---------------------------------------------------
    // Static
    //---------------------------------------------------

    /**
     * Returns whether the given compared is the same or deeper as the given.
     */
    public static boolean isAtLeast(Depth check, Depth than) {
        // Compares by level: EMPTY 0 < FILES 1 < IMMEDIATES 2 < INFINITY 3.
        return check.level >= than.level;
    }

    /**
     * Determines the maximum value of values.
     *
     * @param value1 value to check
     * @param value2 another value to check
     * @return the maximum value, {@code null} only if both values are {@code null}
     */
    public static Depth max(Depth value1, Depth value2) {

        if (value1 == null) {
            return value2;
        }

        if (value2 == null) {
            return value1;
        }

        // When the levels are equal, the first value is returned.
        return isAtLeast(value1, value2) ? value1 : value2;
    }

    /**
     * Maps {@code Depth.EMPTY} and {@code Depth.IMMEDIATES} to {@code Depth.EMPTY}.
     * Otherwise {@code Depth.INFINITY} will be returned.
     *
     * @param value the depth to map
     * @return the mapped depth, never {@code null}
     */
    public static Depth restrictDepth(Depth value) {

        // Compares by identity, which works because only the four constants exist.
        if (value == EMPTY) {
            return EMPTY;
        }

        if (value == IMMEDIATES) {
            return EMPTY;
        }

        // FILES, INFINITY and null all map to INFINITY.
        return INFINITY;
    }


    //---------------------------------------------------
    // Constructor
    //---------------------------------------------------

    /**
     * Creates a new instance.
     *
     * @param name the readable name of the instance
     * @param level the "priority" to compare to other values
     */
    private Depth(String name, int level) {

        this.name = name;
        this.level = level;
    }


    //---------------------------------------------------
    // Override
    //---------------------------------------------------

    /**
     * @see Object#toString
     */
    public String toString() {
        return this.name;
    }
}
