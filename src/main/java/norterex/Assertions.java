/*
 * Static checks that turn a false condition into an InternalError with a message; checkNotNull and
 * checkTrue both go through checkTrueWithMessage, which calls fail.
 */
package norterex;

/**
 * A collection of assertions.
 *
 */
public final class Assertions {
    public static void checkNotNull(final Object o) {
        checkTrueWithMessage(o != null, "Object must not be null!");
    }

    public static void checkTrue(final boolean expression) {
        // An empty message is passed, so the thrown error carries no text.
        checkTrueWithMessage(expression, "");
    }

    public static void checkTrueWithMessage(final boolean expression, final String msg) {
        if(!expression) {
            fail(msg);
        }
    }

    public static void fail(final String msg) {
        throw new InternalError(msg);
    }

    /**
     * Cannot instantiate
     */
    private Assertions() {
    }
}
