/*
 * Supplies the fixed English title, message and hint shown when a beta build has expired; each
 * getter returns a constant literal.
 */
package norterex;

public final class BetaExpiryMessages {

    public static String getExpiredTitle() {
        return "Beta Version Expired";
    }

    public static String getExpiredMessage() {
        return "This beta version expired.";
    }

    public static String getExpiredHint() {
        return "Please download a new one or a release version from www.vendor.example/app/.";
    }
}
