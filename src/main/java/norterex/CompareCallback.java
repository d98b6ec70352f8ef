package norterex;

/**
 * Told on the event thread how a background comparison ended.
 */
interface CompareCallback {
  /**
   * The compared sides, or null when the comparison was aborted or ended without a result; the
   * flag is the task's ignore-merge setting.
   */
  void onResult(DualTreeModel result, Boolean ignoreMerge);

  void onError(Throwable error);
}
