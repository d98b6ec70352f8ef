/*
 * Group node that shows no icon and takes its label from the name of its node info's parent, not
 * from the node itself.
 */
package norterex;

import javax.swing.Icon;

final class ItemLabelProvider extends GroupNode {
  public ItemLabelProvider(LogCollector logCollector) {
    super(logCollector);
  }

  public Icon getIcon() {
    return null;
  }

  public String getLabel() {
    return getNodeInfo().getParent().getName();
  }
}
