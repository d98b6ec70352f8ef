/*
 * Reports a component's minimum height as its layout index value.
 */
package norterex;

import java.awt.Component;

final class MinimumHeight implements ComponentIndex {
  @Override
  public String toString() {
    return "minHeight";
  }

  public int getIndex(Component component) {
    return component.getMinimumSize().height;
  }
}
