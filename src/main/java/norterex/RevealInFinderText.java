/*
 * Fixed texts for revealing a file in the Finder; the name returns the same string as the title.
 */
package norterex;

public final class RevealInFinderText {
    public static String getName() {
        return getTitle();
    }

    public static String getDescription() {
        return "Reveal the selected file or directory in the Finder.";
    }

    public static String getTitle() {
        return "Reveal in Finder";
    }
}
