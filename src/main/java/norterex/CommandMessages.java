package norterex;

import java.util.Collection;

public final class CommandMessages {
    /**
     * These strings are returned as literals, with no localization lookup.
     */
    public static String commandLabel() {
        return "Command";
    }

    public static String argumentsLabel() {
        return "Arguments";
    }

    /**
     * Message about according external tool must have non-empty command.
     */
    public static String commandEmptyMessage() {
        return "The Command must not be empty!";
    }

    /**
     * Message about according external tool must have non-empty arguments.
     */
    public static String argumentsEmptyMessage() {
        return "The Arguments must not be empty!";
    }

    /**
     * Message about according external tool must contain placeholders.
     */
    public static String argumentPlaceholderMessage(Collection missing) {
        return buildPlaceholderMessage(missing, "The Arguments require the placeholder");
    }

    /**
     * Message about attribute must contain placeholder, which was not found in it.
     */
    public static String placeholderRequiredMessage(Collection missing) {
        return buildPlaceholderMessage(missing, "You must use the placeholder");
    }

    private static String buildPlaceholderMessage(Collection collection, String prefix) {
        // At least one missing placeholder is required; null or empty fails the check.
        Checks.check(collection != null && collection.size() > 0);
        final StringBuilder ret = new StringBuilder();
        ret.append(prefix);
        // One entry gives "placeholder", two or more give "placeholders".
        if (collection.size() > 1) {
            ret.append('s');
        }
        ret.append(' ');
        // The list's format comes from StringUtils.appendList with LabelConverter.
        StringUtils.appendList(collection, ret, new LabelConverter());
        ret.append(".");
        return ret.toString();
    }
}
