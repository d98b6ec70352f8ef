package norterex;

/**
 * Default task runner that just creates an ad-hoc thread and starts it.
 */
public final class ThreadExecutor implements TaskRunner2 {

  public static final TaskRunner2 INSTANCE = new ThreadExecutor();

  private ThreadExecutor() {
  }

  /**
   * Every call starts a new, unpooled thread, with no limit on how many run at once.
   */
  public void execute(final Runnable runnable) {
    new Thread(runnable).start();
  }


}
