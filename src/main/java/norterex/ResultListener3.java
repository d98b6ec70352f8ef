/*
 * Callback for per-entry results, ref-change events and completion.
 */
package norterex;

public interface ResultListener3 {

  void onResult(FileStatusPair entry, FileResolver2 stream);

  void onEvent(RefChange response, FileResolver2 stream);

  void onDone();
}
