/*
 * Checks for a .git directory or a .git/config file under a given directory; a null argument gives
 * false.
 */
package norterex;

import java.io.File;

public final class GitRepositories {

    public static boolean hasGitConfig(final File workTree) {
        return workTree != null && new File (workTree, ".git/config").isFile ();
    }

    public static boolean isGitRepository(final File directory) {
        return directory != null && new File (directory, ".git").isDirectory ();
    }
    
}
