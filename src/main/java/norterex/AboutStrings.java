/*
 * Supplies fixed display strings for the About action; the title and short title return identical
 * text.
 */
package norterex;

public final class AboutStrings {
    public static String getTitle() {
        return "About NorteRex";
    }

    public static String getDescription() {
        return "Shows information about NorteRex.";
    }

    public static String getShortTitle() {
        return "About NorteRex";
    }
}
