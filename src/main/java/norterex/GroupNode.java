/*
 * Tree node that groups child nodes by LogCollector. Each key gets one child, created on demand
 * and kept in a map for lookup. New children are inserted in ascending order of their key's
 * grandparent, with nulls last. addEntry appends file entries and keeps the child count near 100
 * by putting an ellipsis node first and removing the oldest entries.
 */
package norterex;

import java.util.HashMap;
import java.util.Map;

abstract class GroupNode extends IconLabeledNode {

  private final Map childMap = new HashMap();
  private final LogCollector nodeInfo;
  private LogCollector info;

  protected GroupNode(LogCollector pNodeInfo) {
    nodeInfo = pNodeInfo;
  }

  public final LogCollector getNodeInfo() {
    return nodeInfo;
  }

  public final LogCollector getInfo() {
    return info;
  }

  public final void setInfo(LogCollector pInfo) {
    info = pInfo;
  }

  public final GroupNode getOrCreateChild(LogCollector pInfo) {

    GroupNode res = (GroupNode)childMap.get(pInfo);

    if (res == null) {
      res = new ItemLabelProvider(pInfo);

      int index;

      // Stops at the first child whose grandparent sorts after the new one, so with children keyed
      // A and C a new B goes to index 1.
      for (index = 0; index < childMap.size(); index++) {
        if (CompareUtils.compareNullsLast(
            ((GroupNode)getChildAt(index)).nodeInfo.getParent().getParent(),
            pInfo.getParent().getParent()) > 0) {
          break;
        }
      }

      this.insertChild(index, res);
      childMap.put(pInfo, res);
    }

    return res;
  }

  public final void clearChildren() {
    removeAllChildren();
    childMap.clear();
  }

  public final void addEntry(NameFlag pFileName) {
    // With 101 children, entries after the ellipsis at index 0 are removed until 100 remain, and
    // the append below brings the count back to 101.
    if (getChildCount() > 100) {

      int idx = 0;
      if (!(getChildAt(idx) instanceof EllipsisAction)) {
        this.insertChild(idx, new EllipsisAction());
      }

      // keep the ellipsis node and drop the oldest entries after it
      idx = 1;
      while (true) {
        this.removeChild((SimpleTreeNode)getChildAt(idx));
        if (getChildCount() <= 100) {
          break;
        }
      }
    }

    this.insertChild(getChildCount(), new StateIconRenderer(pFileName));
  }
}
