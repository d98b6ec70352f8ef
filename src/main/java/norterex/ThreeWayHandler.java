/*
 * Callback that handles a pair of TextLines together with a LineEdit.
 */
package norterex;

public interface ThreeWayHandler {
  void handle(TextLine first, TextLine second, LineEdit edit);
}
