package norterex;

/**
 * Work that can be held back for a while and let go again.
 */
interface Suspendable {
  void suspend(Runnable runnable);

  void resume(Runnable runnable);
}
