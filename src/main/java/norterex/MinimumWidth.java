/*
 * Reports a component's minimum width as its layout index value.
 */
package norterex;

import java.awt.Component;

final class MinimumWidth implements ComponentIndex {
  @Override
  public String toString() {
    return "minWidth";
  }

  public int getIndex(Component component) {
    return component.getMinimumSize().width;
  }
}
