/*
 * Receives either a full refresh call or a single file change carried as a ResultCache.
 */
package norterex;

public interface StateListener3 {
  void onRefresh();

  void onEvent(ResultCache fileChange);
}
