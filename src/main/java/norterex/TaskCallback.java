package norterex;

/**
 * Told when a TaskRunner3 starts working on queued actions and when its queue has run dry.
 */
public interface TaskCallback {

  void setRunning(boolean running);
}
