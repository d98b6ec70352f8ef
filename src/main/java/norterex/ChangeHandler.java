/*
 * Defines a one-method callback: whoever implements handle does its work with the CanvasSink
 * passed in.
 */
package norterex;

public interface ChangeHandler {
  public void handle(CanvasSink canvasSink);
}
