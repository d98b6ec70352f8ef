/*
 * Holds the fixed name, short name and description strings for the cherry pick command. Only the
 * localized name passes through UiMessages.
 */
package norterex;

public final class CherryPickText {

    /**
     * Returns the localized name.
     */
    public static String getLocalizedName() {
        return UiMessages.localize(getName());
    }

    public static String getName() {
        return "Cherry Pick";
    }

    public static String getDescription() {
        return "Cherry pick commits and apply their changes to the working tree.";
    }

    public static String getShortName() {
        return "Cherry Pick";
    }

}
