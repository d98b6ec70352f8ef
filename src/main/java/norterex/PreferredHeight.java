/*
 * Reports a component's preferred height as its layout index value.
 */
package norterex;

import java.awt.Component;

final class PreferredHeight implements ComponentIndex {
  @Override
  public String toString() {
    return "prefHeight";
  }

  public int getIndex(Component component) {
    return component.getPreferredSize().height;
  }
}
