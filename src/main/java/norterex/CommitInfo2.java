/*
 * Read-only description of one commit: its name, path, date, author, summary and release flag.
 */
package norterex;

import java.util.Date;

public interface CommitInfo2 {
  String getName();

  String getPath();

  Date getDate();

  String getAuthor();

  String getSummary();

  boolean isRelease();
}
