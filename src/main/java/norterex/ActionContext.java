package norterex;

import java.awt.event.KeyEvent;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.KeyStroke;

/**
 * Registry of actions: the default key stroke of each action id, and the action ids that belong to
 * each context. ActionBuilder records into the maps directly.
 */
public class ActionContext implements LabelProvider3, Transformer {

  /**
   * Action id to its default key stroke; a stroke is held by at most one action.
   */
  final Map strokes = new HashMap();

  /**
   * Context to the set of action ids registered for it.
   */
  final Map contexts = new HashMap();

  /**
   * Action id to its label, and to its description, as given when the action was added.
   */
  final Map names = new HashMap();
  final Map descriptions = new HashMap();

  /**
   * Action id to the ActionIcons its builder fills.
   */
  final Map icons = new HashMap();

  public ActionContext() {
  }

  /**
   * The label given when the action was added, or null for an unknown action id.
   */
  public String getLabel(ActionId actionId) {
    return (String) names.get(actionId);
  }

  /**
   * Read-only view of the default key strokes by action id; actions without a default stroke are
   * absent.
   */
  public Map getMap() {
    return Collections.unmodifiableMap(strokes);
  }

  /**
   * Gives the action its id; for a registered id, a label, description or icon the action lacks is
   * taken from what was added for it. Key strokes come from the key bindings, not from here.
   */
  public CommandAction transform(CommandAction action, ActionId actionId) {
    action.setGroup(actionId);
    if (names.containsKey(actionId)) {
      if (action.getName2() == null) {
        action.setName((String) names.get(actionId));
      }
      if (action.getDescription() == null) {
        action.setDescription((String) descriptions.get(actionId));
      }
      final ActionIcons actionIcons = (ActionIcons) icons.get(actionId);
      if (action.getIcon3() == null && actionIcons.icon != null) {
        action.setIcon(actionIcons.icon);
      }
    }
    return action;
  }

  /**
   * Registers an action without default stroke and icon.
   */
  public ActionBuilder add(ActionId action, String name, String description) {
    return add(action, null, name, description, null);
  }

  /**
   * Registers an action with its label and description; a null stroke or icon leaves that part
   * unset. An action id can be added only once. The returned builder adds further details.
   */
  public ActionBuilder add(ActionId action, KeyStroke stroke, String name, String description, Icon icon) {
    Checks.notNull(action);
    Checks.notNull(name);
    Checks.check(!names.containsKey(action));

    names.put(action, name);
    descriptions.put(action, description);
    final ActionIcons actionIcons = new ActionIcons();
    icons.put(action, actionIcons);

    final ActionBuilder builder = new ActionBuilder(this, action, actionIcons);
    if (stroke != null) {
      builder.withKey(stroke);
    }
    if (icon != null) {
      builder.withIcon(icon);
    }
    return builder;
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
