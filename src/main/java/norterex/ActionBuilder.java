/*
 * Fluent builder for one action's entry in an ActionContext. Each with* call checks its argument
 * with Checks, then records it in the registry's shared maps or in the action's ActionIcons. It
 * returns the same builder, so calls can be chained after registry.add, as LogMenuActions does
 * with withKey.
 */
package norterex;

import java.awt.event.KeyEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.KeyStroke;

public final class ActionBuilder {
  private final ActionId action;
  private final ActionIcons icons;

  final ActionContext registry;

  ActionBuilder(ActionContext registry, ActionId action, ActionIcons icons) {
    this.registry = registry;
    this.action = action;
    this.icons = icons;
  }

  public ActionBuilder withKey(int keyCode, int modifiers) {
    return withKey(KeyStroke.getKeyStroke(keyCode, modifiers));
  }

  /**
   * Rejects a stroke already bound to any action, and a key code the registry reports as used by
   * default. On macOS it also rejects Insert, Cmd+Comma, Cmd+H and Cmd+Alt+H. A failed check stops
   * the call before anything is stored in strokes.
   */
  public ActionBuilder withKey(KeyStroke key) {
    Checks.notNull(key);
    Checks.check(!registry.strokes.containsValue(key));
    int keyCode = key.getKeyCode();

    Checks.checkWithMessage(registry.isUnused(keyCode), keyCode + " should not be used by default (action id: " + action.toString() + ")");

    if (Platform2.isMacOs()) {
      Checks.check(keyCode != KeyEvent.VK_INSERT);
      Checks.check(!CompareUtils.areEqual(key, KeyStroke.getKeyStroke(KeyEvent.VK_COMMA, KeyEvent.META_MASK)));
      Checks.check(!CompareUtils.areEqual(key, KeyStroke.getKeyStroke(KeyEvent.VK_H, KeyEvent.META_MASK)));
      Checks.check(!CompareUtils.areEqual(key, KeyStroke.getKeyStroke(KeyEvent.VK_H, KeyEvent.META_MASK | KeyEvent.ALT_MASK)));
    }

    registry.strokes.put(action, key);
    return this;
  }

  public ActionBuilder withIcon(Icon icon) {
    Checks.notNull(icon);

    icons.setIcon(icon);
    return this;
  }

  public ActionBuilder withIconAndText(Icon icon, String iconText) {
    Checks.notNull(icon);
    Checks.notNull(iconText);

    icons.setIconAndText(icon, iconText);
    return this;
  }

  /**
   * An empty argument list fails the first check. Each context's set is created on first use.
   * Adding the action to the same context twice leaves one entry, because a set keeps no
   * duplicates.
   */
  public ActionBuilder withContexts(Object... contexts) {
    Checks.check(contexts.length > 0);

    for (Object context : contexts) {
      Checks.notNull(context);

      Set contextActions = (Set) registry.contexts.get(context);
      if (contextActions == null) {
        contextActions = new HashSet();
        registry.contexts.put(context, contextActions);
      }
      contextActions.add(action);
    }

    return this;
  }
}
