/*
 * Checked application exception, created empty or wrapping another exception as its cause.
 */
package norterex;

public class AppException2 extends Exception {

    public AppException2() {
    }

    public AppException2(Exception cause) {
        super(cause);
    }

}
