package norterex;

import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.Map;

/**
 * Registry of actions: the default key stroke of each action id, and the action ids that belong to
 * each context. ActionBuilder records into the maps directly.
 */
public class ActionContext {

  /**
   * Action id to its default key stroke; a stroke is held by at most one action.
   */
  final Map strokes = new HashMap();

  /**
   * Context to the set of action ids registered for it.
   */
  final Map contexts = new HashMap();

  public ActionContext() {
  }

  /**
   * False for key codes that cannot make a default stroke on their own: an undefined key code and
   * the modifier keys, which only ever combine with another key.
   */
  boolean isUnused(int keyCode) {
    switch (keyCode) {
      case KeyEvent.VK_UNDEFINED:
      case KeyEvent.VK_SHIFT:
      case KeyEvent.VK_CONTROL:
      case KeyEvent.VK_ALT:
      case KeyEvent.VK_META:
      case KeyEvent.VK_ALT_GRAPH:
        return false;
      default:
        return true;
    }
  }
}
