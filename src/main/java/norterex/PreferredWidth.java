/*
 * Reports a component's preferred width as its layout index value.
 */
package norterex;

import java.awt.Component;

final class PreferredWidth implements ComponentIndex {
  @Override
  public String toString() {
    return "prefWidth";
  }

  public int getIndex(Component component) {
    return component.getPreferredSize().width;
  }
}
