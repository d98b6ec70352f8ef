package norterex;

import java.io.File;

/**
 * A rule that decides whether a file is accepted.
 *
 */
public interface FileFilterRule extends Condition2 {
    /**
     * Returns a short description.
     *
     * @return a short description
     */
    String getDescription();

    /**
     * Tests whether this rule accepts the given file.
     *
     * @param file the file
     * @return <code>true</code> if the file should be accepted
     */
    boolean accepts(File file);
}
