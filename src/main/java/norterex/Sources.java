package norterex;

/**
 * Texts of the go-to-line dialog.
 */
final class Sources {

  private Sources() {
  }

  static String getRowSource() {
    return "Line Number";
  }

  static String getRowTitle() {
    return "Go to Line";
  }
}
