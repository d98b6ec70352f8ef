/*
 * An IOException whose message is always "Cancelled", used to signal that an operation was
 * cancelled.
 */
package norterex;

import java.io.IOException;

public class CancelledException extends IOException {
    public CancelledException() {
        super("Cancelled");
    }
}
