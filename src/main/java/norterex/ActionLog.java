package norterex;

/**
 * Logger for warnings about actions, such as missing or badly formed tooltips.
 */
final class ActionLog {
  static final TraceLogger logger = ServiceLocator.find("q.action");

  private ActionLog() {
  }
}
