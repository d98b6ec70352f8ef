/*
 * Unchecked Error for states the program cannot recover from; fail never returns normally because
 * it always throws.
 */
package norterex;

public class FatalError extends Error {

    public static void fail(String error) {
        throw new FatalError(error);
    }

    public FatalError(String s) {
        super(s);
    }

    public FatalError(Throwable cause) {
        super(cause);
    }
}
