package norterex;

public interface Monitor {
  /**
   * True once the work watched by this monitor has been cancelled.
   */
  boolean isCancelled();
}
