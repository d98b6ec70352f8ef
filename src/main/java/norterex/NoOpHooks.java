/*
 * Empty start, stop and cancel hooks that can be called without any effect.
 */
package norterex;

public class NoOpHooks {
  public static void onStart() {}

  public static void onStop() {}

  public static void onCancel() {}
}
