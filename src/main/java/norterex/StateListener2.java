/*
 * Callback that receives the new enabled or disabled state as a boolean.
 */
package norterex;

public interface StateListener2 {
  void onStateChanged(boolean enabled);
}
