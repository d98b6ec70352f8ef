package norterex;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Assign colors based on a list of commits.
 *
 * Chains of nodes up to the next junction share one color; a newly chosen color
 * differs from the colors of the nearest painters left and right of the node's column.
 */
final class ColorAssigner {

  /**
   * Assign a color to each project tree node.
   */
  public static void assignColors(final List nodes) {
    final ColorAssigner assigner = new ColorAssigner();

    // First erase everything
    for (final Iterator it = nodes.iterator(); it.hasNext();) {
      final ProjectTreeNode node = (ProjectTreeNode) it.next();
      node.setColorHolder((ColorHolder) null);
    }

    // Nodes are visited in list order; a chain is colored from its first uncolored node.
    for (int n = 0; n < nodes.size(); n++) {
      final ProjectTreeNode node = (ProjectTreeNode)nodes.get(n);

      final boolean isJunction = isJunction(node);

      if (node.getColorHolder() != null && !isJunction) {
        // Previous node had a slot assigned, and this is a follow-up node of a chain we already
        // walked - but no junction, so we continue coloring.
        continue;
      }

      // An unassigned node or a junction.
      final ColorHolder slot;

      if (node.getColorHolder() == null) {
        // Unassigned node
        final List chain = collectChain(node);

        // Reuse the color of the chain's last node, if it has one
        final ProjectTreeNode lastNode = (ProjectTreeNode) chain.get(chain.size() - 1);
        // A chain ending on an already colored node joins that color, so no new usage is added.
        slot = lastNode.getColorHolder() != null ? lastNode.getColorHolder() : chooseColorFor(assigner, node);
        if (lastNode.getColorHolder() == null) {
          // newly chosen color
          node.setColorHolder(slot);
          assigner.addUsage(slot, 1);
        }

        // Assign the color to all uncolored nodes of the chain
        for (final Iterator it = chain.iterator(); it.hasNext();) {
          final ProjectTreeNode node2 = (ProjectTreeNode) it.next();

          if (node2.getColorHolder() == null) {
            node2.setColorHolder(slot);
          }
        }
      }

      // Each junction releases one usage of its slot, so the slot can be picked again once the
      // count reaches zero.
      if (isJunction) {
        // If we have a junction, release the slot
        assigner.releaseUsage(node.getColorHolder());
      }
    }

  }

  /** Color index -> Color. */
  private final List palette = new ArrayList();

  /** Usage count per slot. */
  private final Map usageCounts = new HashMap();

  private ColorAssigner()
  {
    palette.add(Color.blue);
    palette.add(Color.red);
    palette.add(Color.green.darker());
    palette.add(Color.orange);
    palette.add(Color.magenta);
  }

  /**
   * Simply pick a color based on the taken colors passed, and the colors taken by the nodes in the slots.
   */
  private ColorHolder pickColor(final ColorHolder... taken) {
    // At most two slots are passed, so with five colors a free one always exists.
    Checks.check(taken.length < palette.size());

    for (int i = 0; i < Integer.MAX_VALUE; i++) {
      // Slots are numbered without limit; index 7 gives the palette's third color, green.
      final ColorHolder slot = new ColorHolder(i,  (Color) palette.get(i % palette.size()));

      // A slot is skipped if its color is taken by a neighbor or it is still in use.
      if (conflictsWith(slot, taken) || usageCounts.containsKey(slot)) {
        continue;
      }

      // All passed
      addUsage(slot, 1);
      return slot;
    }

    throw new IllegalLineException();
  }

  /**
   * Add a key to the usage count.
   */
  private void addUsage(final ColorHolder slot, final int inc) {
    Checks.check(inc >= 0);
    Integer usage = (Integer) usageCounts.get(slot);

    if (usage == null) {
      // A new entry starts at inc; existing entries must already be at least 1.
      usage = new Integer(inc);
    } else {
      Checks.check(usage.intValue() >= 1);
      usage = new Integer(usage.intValue() + inc);
    }
    usageCounts.put(slot, usage);
  }

  /**
   * Given the slot already has been allocated, release the reference. If removed, delete from counts
   * list.
   */
  private void releaseUsage(final ColorHolder slot) {
    Integer usage = (Integer) usageCounts.get(slot);
    Checks.check(usage != null && usage.intValue() >= 1);

    usage = new Integer(usage.intValue() - 1);

    if (usage.intValue() > 0) {
      usageCounts.put(slot, usage);
    } else {
      usageCounts.remove(slot);
    }
  }

  /**
   * Collect the chain starting at this node up to the next junction, including the node at the head of the
   * list.
   */
  private static List collectChain(final ProjectTreeNode node) {
    final List chain = new ArrayList();

    chain.add(node);

    ProjectTreeNode tmp = node;

    while(!isJunction(tmp)) {
      // Only non-junctions get here, so there is exactly one child.
      tmp = (ProjectTreeNode) tmp.getChildren().get(0);
      chain.add(tmp);
    }

    return chain;
  }

  /**
   * A node is a junction when it has no child, more than one child, or a single
   * child with more than one parent.
   */
  private static boolean isJunction(final ProjectTreeNode node) {
    final List children = node.getChildren();
    // No child, several children, or a merging child all end a chain.
    if (children.size() == 0) {
      return true;
    } else if (children.size() > 1) {
      return true;
    } else {
      final ProjectTreeNode child = (ProjectTreeNode)children.get(0);

      final List parents = child.getParents();
      return parents.size() > 1;
    }
  }

  private static boolean conflictsWith(final ColorHolder fa, final ColorHolder... ca) {
    for (int i = 0; i < ca.length; i++) {
      if (ca[i].getColor().equals(fa.getColor())) {
         return true;
       }
    }
    return false;
  } 

  /**
   * Chooses a color that differs from the colors of the nearest painters left and right
   * of the node's column.
   */
  private static ColorHolder chooseColorFor(final ColorAssigner assigner, final ProjectTreeNode node) {
    // Find the closest painters which are relevant
    final int column = node.getColumn();

    // The colors of these painters cannot be used, otherwise the lanes would block each other.
    final List painters = node.getLineList();
    RowPainter youngest = null;
    RowPainter oldest = null;

    for (final Iterator it = painters.iterator(); it.hasNext();) {
      final RowPainter painter = (RowPainter) it.next();
      final int rank = painter.getRank();

      // The nearest painter left of the column has the largest rank below it.
      if (rank < column && (youngest == null || youngest.getRank() < rank)) {
        // closer one on the left found
        youngest = painter;
      }

      // The inverted case
      if (rank > column && (oldest == null || oldest.getRank() > rank)) {
        oldest = painter;
      }
    }

    final ColorHolder[] arr;

    if (youngest != null && colorOf(youngest) != null
          && oldest != null && colorOf(oldest) != null) {
      arr = new ColorHolder[] { colorOf(youngest), colorOf(oldest) };
    } else if (youngest != null && colorOf(youngest) != null) {
      arr = new ColorHolder[] { colorOf(youngest) };
    } else if (oldest != null && colorOf(oldest) != null) {
      arr = new ColorHolder[] { colorOf(oldest) };
    } else {
      arr = new ColorHolder[0];
    }

    for (int i = 0; i < arr.length; i++) {
      Checks.notNull(arr[i]);
    }

    return assigner.pickColor(arr);
  }

  private static ColorHolder colorOf(final RowPainter painer) {
    final ProjectTreeNode node = (ProjectTreeNode) painer.getPrimary();
    // Falls back to the secondary node when there is no primary.
    return node != null ? node.getColorHolder() : ((ProjectTreeNode) painer.getSecondary()).getColorHolder();
  }

}
