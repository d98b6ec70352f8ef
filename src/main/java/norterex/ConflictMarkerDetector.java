/*
 * Classifies git conflict-marker lines: openings starting with "<<<<<<< ", an exact "======="
 * separator, and closings starting with ">>>>>>> ".
 */
package norterex;

final class ConflictMarkerDetector implements StringChecker {
  public boolean accepts(String line) {
    return line.startsWith("<<<<<<< ");
  }

  public boolean isIgnored(String line) {
    return line.equals("=======");
  }

  public boolean isTracked(String line) {
    return line.startsWith(">>>>>>> ");
  }
}
