package norterex;

import java.io.File;

/**
 * Callback that handles a file.
 */
public interface FileHandler {

    /**
     * Declares no checked exceptions, so implementations must handle their own failures.
     */
    void handle(File file);
}
