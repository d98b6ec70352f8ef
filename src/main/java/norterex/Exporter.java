/*
 * Writes a file set to a target path and reports failure through IOException.
 */
package norterex;

import java.io.IOException;

public interface Exporter {
    void export(FileSet set, String targetPath) throws IOException;
}
