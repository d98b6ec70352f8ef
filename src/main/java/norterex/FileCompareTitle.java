/*
 * Builds titles such as "[a.txt] - File Compare" from a name.
 */
package norterex;

public final class FileCompareTitle {

  public static String getFileCompareTitle( String name ) {
    return MessageFormatter.format( "[{0}] - File Compare", name );
  }

}
