/*
 * Immutable record of one changed file with its from and to paths and its status, all passed
 * through Checks.notNull.
 */
package norterex;

import java.io.File;

/**
 * Files paths which have been changed versus some reference.
 */
public class RefChange {
  private final File file;
  private final UnixPath fromRef;
  private final UnixPath toRef;
  private final FileStatus3 type;

  public RefChange(final File file,
      final UnixPath fromRef, final UnixPath toRef,
      final FileStatus3 type) {
    this.file = Checks.notNull(file);
    this.fromRef = Checks.notNull(fromRef);
    this.toRef = Checks.notNull(toRef);
    this.type = Checks.notNull(type);
  }

  public String toString() {
    // With fromRef equal to toRef the result is "toRef(file) type = T". With different paths,
    // fromRef is inserted in parentheses after toRef.
    return toRef +
        (!CompareUtils.areEqual(fromRef, toRef) ? "(" + fromRef + ")" : "") +
        "(" + file + ")" +
        " type = " + type;
  }

  public File getFile() {
    return file;
  }

  public UnixPath getFromRef() {
    return fromRef;
  }

  public UnixPath getToRef() {
    return toRef;
  }

  public FileStatus3 getType() {
    return type;
  }
}
