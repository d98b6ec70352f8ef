package norterex;

/**
 * Unit of work that reports progress and may be cancelled.
 */
public interface CheckedAction {
  /**
   * Executes the action.
   *
   * @param request  progress request
   * @param monitor status feedback
   */
  void execute(Request request, Monitor monitor) throws CancelledException2;
}
