/*
 * Holds one key binding: a key map, menu group and action id, each required non-null, plus a name,
 * a properties map and a keystroke that setStroke may replace later.
 */
package norterex;

import java.util.Collections;
import java.util.Map;

import javax.swing.KeyStroke;

final class KeyBinding
{
  private final KeyBindingMap keyMap;
  private final MenuGroup group;
  private final Map properties;
  private final String name;
  private final ActionId actionId;
  /**
   * The only field that can change after construction.
   */
  private KeyStroke stroke;

  public KeyBinding(KeyBindingMap keyMap, MenuGroup group, ActionId actionId, KeyStroke stroke, String name, Map properties)
  {
    this.keyMap = ((KeyBindingMap)Checks.notNull(keyMap));
    this.group = ((MenuGroup)Checks.notNull(group));
    this.actionId = ((ActionId)Checks.notNull(actionId));
    this.properties = properties;
    this.stroke = stroke;
    this.name = name;
  }

  public KeyBindingMap getKeyMap() {
    return this.keyMap;
  }

  public MenuGroup getGroup() {
    return this.group;
  }

  public String getName() {
    return this.name;
  }

  public ActionId getActionId() {
    return this.actionId;
  }

  public KeyStroke getStroke() {
    return this.stroke;
  }

  public void setStroke(KeyStroke stroke) {
    this.stroke = stroke;
  }

  /**
   * Returns a read-only view, so callers cannot modify the map through it, while changes made
   * through the original map still show; a null map fails when wrapped.
   */
  public Map getProperties() {
    return Collections.unmodifiableMap(this.properties);
  }
}
