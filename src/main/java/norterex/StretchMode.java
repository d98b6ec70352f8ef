/*
 * Typesafe enumeration of three stretch modes. Each is a singleton constant whose label toString
 * returns, and the private constructor prevents any other instances, so identity comparison is
 * enough.
 */
package norterex;

/**
 * Stretch mode defining what should happen with the remaining space.
 */
public final class StretchMode {

    public static final StretchMode NO_STRETCH = new StretchMode("No stretch");
    public static final StretchMode STRETCH_IF_REQUIRED = new StretchMode("Stretch if required");
    public static final StretchMode STRETCH_ON_RESIZE = new StretchMode("Stretch on resize");

    private final String label;

    private StretchMode(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
