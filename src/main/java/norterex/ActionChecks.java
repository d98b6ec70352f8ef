package norterex;

import javax.swing.Action;

/**
 * Development checks of the texts attached to actions. They run only when the system property
 * q.action.checks is "true".
 */
final class ActionChecks {

  private ActionChecks() {
  }

  public static boolean isDisabled() {
    return !Boolean.getBoolean("q.action.checks");
  }

  /**
   * The id of a command action; an action without one is named by its class and identity hash.
   */
  public static String getActionId(Action action) {
    if (action instanceof CommandAction) {
      ActionId id = ActionProperties.getId((CommandAction) action);
      if (id != null) {
        return id.getName();
      }
    }
    return HashCodes.describe(action);
  }
}
