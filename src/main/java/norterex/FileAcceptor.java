/*
 * Single-method predicate interface that decides whether a given file is accepted.
 */
package norterex;

import java.io.File;

public interface FileAcceptor {
  public boolean accept(File file);
}
