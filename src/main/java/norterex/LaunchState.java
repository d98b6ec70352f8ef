package norterex;

/**
 * Remembers, for the running program, that the first launch has been marked.
 */
final class LaunchState {

    private static volatile boolean firstLaunch;

    private LaunchState() {
    }

    public static void setFirstLaunch() {
        firstLaunch = true;
    }
}
