/*
 * Asks for a File, given a parent window and a starting directory.
 */
package norterex;

import java.io.File;

public interface FileResolver {

  File resolveFile( ParentWindow parentWindow, File defaultDir );

}
