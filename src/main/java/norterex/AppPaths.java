package norterex;

/**
 * Names of the data file that CacheFile keeps in its directory, and of the place an unusable copy
 * is moved aside to.
 */
final class AppPaths {

    private AppPaths() {
    }

    public static String getDataFileName() {
        return "license";
    }

    /**
     * The alternate file sits next to the given one, with ".bak" appended to its name.
     */
    public static String getAlternatePath(String path) {
        return path + ".bak";
    }
}
