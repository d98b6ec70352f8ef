/*
 * Recomputes the line drawings of a graph shown one node per row, starting from a changed row.
 * updateLines finds the first affected row by walking spans and their successors, then runs four
 * passes in order over the rows from there to the end: span widths, span offsets (which become
 * each node's column), line items, and colors. Line items are stored on the node of the row they
 * are drawn in, so one edge adds items to both of its nodes and to every row between them.
 * In-between rows are reached by using a node's lane as an index into the full node list.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 *  Utility class to update graph lines.
 *
 */
final class GraphLayout {
  private static final TraceLogger logger = ServiceLocator.find("norterex.log.graph.layout");

  /**
   *  Handles all edges lying below a specific node.
   *
   *  @param  nodes   All nodes in the graph. The relevant nodes are layouted.
   *  @param  index   The index passed to the layouter to find the first row to update.
   */
  public List updateLines(GraphLayouter nodes, int index) {
    long start = System.currentTimeMillis();
    logger.debug("Updating lines.");

    // Compute start
    final int start2 = Math.max(0, nodes.layoutFrom(index) - 1);
    final List tail = nodes.getLayoutNodes();
    // Starts one row above the row the layouter reports, clamped at 0; when that index is past the
    // end, the list is empty, so findMinRow returns null and every pass is skipped.
    List relevant = start2 < tail.size() ? tail.subList(start2, tail.size()) : Collections.
                     emptyList();
    // The set holds each span once, even when several nodes share it.
    final Set spanTree = collectNodes(relevant);
    // The first rebuilt row is the smallest getLeft over these spans and every span reachable
    // through successors.
    final Integer start3 = findMinRow(new ArrayList(spanTree));

    if (start3 != null) {
      logger.debug(" Rebuilding " + relevant.size() + " line draw items starting at row " + start3 + " (for first changed line at " + start2 + ")");
      // Every row from start3 to the last is rebuilt, not only the changed ones.
      List rows = nodes.getLayoutNodes().subList(start3, nodes.getLayoutNodes().size());

      // Layouter sanity check
      for (int i = 1; i < rows.size(); ++i) {
        // Each row's lane must be one more than the previous row's, since the passes reach
        // in-between rows by indexing the full list with a lane.
        Checks.check(((ProjectTreeNode) rows.get(i - 1)).getLane() + 1 == ((ProjectTreeNode) rows.get(i)).getLane());
      }

      // 1st pass: compute space of nodes
      updateNodeWidths(rows);

      // 2nd pass: compute span offsets
      assignDepths(rows);

      // 3rd pass: layout
      layoutLines(rows, tail);

      // 4th pass: colorize
      ColorAssigner. assignColors(rows);
    }

    long end = System.currentTimeMillis();
    logger.debug(" Updating took " + (end - start) + " milliseconds.");

    validateLines(tail);
    // A new list is returned, so changing it leaves the layouter's list as it is.
    return new ArrayList(tail);
  }


  private static void validateLines(List rows) {
    // Validation runs only with the debug flag set, and covers every row, including rows not
    // rebuilt.
    if (!DebugFlags.enabled) {
      return;
    }

    for (Iterator iter = rows.iterator(); iter.hasNext();) {
      ProjectTreeNode node = (ProjectTreeNode) iter.next();
      Checks.check(node.getSpan() != null);
      Checks.check(node.getColumn() >= 0);
      Checks.check(node.getColor() != null);
    }
  }


  /**
   *  Collects the spans of the given nodes.
   *
   *  @param  nodes   The lanes to collect spans from.
   *
   *  @return   All collected spans.
   */
  private static Set collectNodes(List nodes) {
    Set spanTree = new HashSet();

    for (int i = 0; i < nodes.size(); ++i) {
      ProjectTreeNode node = (ProjectTreeNode) nodes.get(i);
      GraphNode span = node.getSpan();
      spanTree.add(span);

      // With the debug flag set, each span also records as its row the lowest getLeft reachable
      // from it.
      if (DebugFlags.enabled) {
        Integer start = findMinRow(Collections.singletonList(span));
        span.setRow((start != null) ? start.intValue() : -1);
      }
    }

    return spanTree;
  }


  /**
   *  Gets the minimal row of the given spans and all spans reachable from them.
   *
   *  @param  nodes   The spans to collect the minimal row from.
   */
  private static Integer findMinRow(List nodes) {
    // Breadth-first walk over successors; the done set counts each span once, so shared successors
    // and cycles end the walk.
    List toDo = new ArrayList(nodes);
    Set done = new HashSet();
    int result = Integer.MAX_VALUE;

    while (toDo.size() > 0) {
      GraphNode span = (GraphNode) toDo.remove(0);

      if (!done.add(span)) {
        continue;
      }

      result    = Math.min(result, span.getLeft());
      toDo.addAll(span.getSuccessors());
    }

    // An empty input yields null, which updateLines treats as nothing to rebuild.
    return (result != Integer.MAX_VALUE) ? new Integer(result) : null;
  }


  /**
   *  Updates the width of all given nodes.
   *
   *  @param  nodes   The nodes whose space to update.
   */
  private static void updateNodeWidths(List nodes) {
    for (Iterator iter = nodes.iterator(); iter.hasNext();) {
      ProjectTreeNode node = (ProjectTreeNode) iter.next();
      GraphNode span = node.getSpan();
      List parentLines = node.getParents();
      List branchLines = node.getLinesBelow();
      // A node needs two columns when it has both parents and lines below, or both lines and
      // children, otherwise one.
      final int firstWidth2 = (parentLines.size() > 0) &&
        (branchLines.size() > 0) ? 2 : 1;
      List childLines = node.getChildren();
      final int secondWidth = (node.getLines().size() > 0) &&
        (childLines.size() > 0) ? 2 : 1;

      // The width only grows, so a span shared by several nodes ends with the widest need among
      // them.
      span.setSpan(Math.max(span.getSpan(),
          Math.max(firstWidth2, secondWidth)));
    }
  }


  /**
   *  Computes the offsets of the spans of all given nodes.
   *
   *  @param  nodes   The nodes whose spans to update.
   */
  private static void assignDepths(List nodes) {
    // Offsets already set (0 or more) are reused, so they are reset to a negative value before a
    // fresh layout.
    for (Iterator iter = nodes.iterator(); iter.hasNext();) {
      ((ProjectTreeNode) iter.next()).getSpan().setOffset(-1);
    }

    for (Iterator iter = nodes.iterator(); iter.hasNext();) {
      ProjectTreeNode node = (ProjectTreeNode) iter.next();
      // The node is drawn in the first column of its span.
      int column = computeSpan(node.getSpan(), 0);
      // The computed offset goes into the header as the node's column, together with the span's
      // description.
      node.setHeader(new NodeHeader(column, node.getSpan().describe()));
    }
  }


  /**
   *  Lays out the line items of all given nodes.
   *
   *  @param  nodes   The nodes to layout lines for.
   *  @param  all     All nodes in this graph.
   */
  private static void layoutLines(List nodes, List all) {
    // Every row is cleared before any is filled, because linking a node also adds items to its
    // parent's row and the rows between, which a later clear would erase.
    for (Iterator iter = nodes.iterator(); iter.hasNext();) {
      ProjectTreeNode node = (ProjectTreeNode) iter.next();
      node.clearLines();
    }

    for (Iterator iter = nodes.iterator(); iter.hasNext();) {
      ProjectTreeNode node = (ProjectTreeNode) iter.next();

      for (Iterator iter2 = node.getParents().iterator();
           iter2.hasNext();)
      {
        ProjectTreeNode other = (ProjectTreeNode) iter2.next();
        layoutParentLinks(other, node, all);
      }

      if (node.getLinesBelow().size() > 0) {
        layoutChildren(node, all);
      }

      final List children = node.getChildren();
      final List mergedNodes = node.getLines();

      // Lines plus children give a merge mark in the node's row; lines without children give an
      // arrow drawn downward.
      if ((mergedNodes.size() > 0) && (children.size() > 0)) {
        layoutMerge(node);
      } else if (mergedNodes.size() > 0) {
        layoutTrailing(node, all);
      }
    }
  }


  private static void layoutParentLinks(ProjectTreeNode leftNode, ProjectTreeNode rightNode,
                                        List all)
  {
    final int lowLeft        = leftNode.getLane();
    final int lowRight      = rightNode.getLane();

    // The parent must lie in an earlier lane than the child.
    Checks.check(lowLeft < lowRight);

    final int colLeft        = leftNode.getColumn();
    final int colRight      = rightNode.getColumn();

    // Direct link
    if (colLeft == colRight) {
      // Same column: start down at the parent, a vertical in each lane strictly between, start up
      // at the child; lanes 2 and 5 give verticals on lanes 3 and 4.
      leftNode.addLine(colLeft, EdgeShape.START_DOWN, rightNode, leftNode);

      for (int i = lowLeft + 1; i < lowRight; ++i) {
        ProjectTreeNode node = (ProjectTreeNode) all.get(i);
        node.addLine(colLeft, EdgeShape.VERTICAL, rightNode, leftNode);
      }

      rightNode.addLine(colRight, EdgeShape.START_UP, rightNode, leftNode);
    } else {
      layoutEdge(leftNode, rightNode, all);
    }
  }


  private static void layoutEdge(ProjectTreeNode leftNode, ProjectTreeNode rightNode, List all) {
    if (rightNode.getColumn() > leftNode.getColumn()) {
      layoutRightward(leftNode, rightNode, all);
    } else {
      layoutLeftward(leftNode, rightNode, all);
    }
  }


  private static void layoutLeftward(ProjectTreeNode leftNode, ProjectTreeNode rightNode, List all) {
    final int colLeft        = leftNode.getColumn();
    final int colRight      = rightNode.getColumn();
    final int lowLeft        = leftNode.getLane();
    final int lowRight      = rightNode.getLane();

    // The horizontal run lies in the parent's row; columns 4 to 1 give START_LEFT at 4, HORIZONTAL
    // at 3 and 2, and RIGHT_DOWN at 1, then the line descends in the child's column.
    leftNode.addLine(colLeft, EdgeShape.START_LEFT, rightNode, leftNode);

    for (int i = colLeft - 1; i > colRight; --i) {
      leftNode.addLine(i, EdgeShape.HORIZONTAL, rightNode, leftNode);
    }

    leftNode.addLine(colRight, EdgeShape.RIGHT_DOWN, rightNode, leftNode);

    for (int i = lowLeft + 1; i < lowRight; ++i) {
      ProjectTreeNode node = (ProjectTreeNode) all.get(i);
      node.addLine(colRight, EdgeShape.VERTICAL, rightNode, leftNode);
    }

    rightNode.addLine(colRight, EdgeShape.START_UP, rightNode, leftNode);
  }


  private static void layoutRightward(ProjectTreeNode leftNode, ProjectTreeNode rightNode, List all) {
    final int colLeft        = leftNode.getColumn();
    final int colRight      = rightNode.getColumn();
    final int lowLeft        = leftNode.getLane();
    final int lowRight      = rightNode.getLane();

    // Mirror of layoutLeftward: the line turns right in the parent's row, then descends in the
    // child's column.
    leftNode.addLine(colLeft, EdgeShape.START_RIGHT, rightNode, leftNode);

    for (int i = colLeft + 1; i < colRight; ++i) {
      leftNode.addLine(i, EdgeShape.HORIZONTAL, rightNode, leftNode);
    }

    leftNode.addLine(colRight, EdgeShape.LEFT_DOWN, rightNode, leftNode);

    for (int i = lowLeft + 1; i < lowRight; ++i) {
      ProjectTreeNode node = (ProjectTreeNode) all.get(i);
      node.addLine(colRight, EdgeShape.VERTICAL, rightNode, leftNode);
    }

    rightNode.addLine(colRight, EdgeShape.START_UP, rightNode, leftNode);
  }


  private static void layoutMerge(ProjectTreeNode node) {
    List lines = node.getLineList();
    final int row    = node.getColumn();
    EdgeShape arrow = EdgeShape.MERGE_ARROW;

    for (Iterator iter = new ArrayList(lines).iterator(); iter.hasNext();) {
      RowPainter item = (RowPainter) iter.next();

      // An item in the node's own column that starts rightward, and any item one column right, is
      // replaced by the merge mark; an item two columns right whose secondary is this node
      // switches to the continued arrow.
      if ((item.getRank() == row) &&
          (item.getRenderer() == EdgeShape.START_RIGHT))
      {
        node.removeLine(item);
      } else if (item.getRank() == row + 1) {
        node.removeLine(item);
      } else if (item.getRank() == row + 2) {
        if (item.getSecondary() == node) {
          arrow = EdgeShape.MERGE_ARROW_CONTINUED;
        }
      }
    }

    node.addLine(row, EdgeShape.START_RIGHT, null, node);
    node.addLine(row + 1, arrow, null, node);
  }


  private static void layoutChildren(ProjectTreeNode node, List all) {
    final int row = node.getColumn();

    // A node without parents gets a branch straight up from its own column, unless the lane above
    // already holds an item for it there; reading that lane needs the node's lane to be at least
    // 1.
    if ((node.getParents().size() == 0) &&
        !hasEdgeTo((ProjectTreeNode) all.get(node.getLane() - 1), row, node))
    {
      layoutBranch(node, row, all);
    }

    // With parents, the own column holds the incoming link, so the search starts one column right.
    int cur = (node.getParents().size() > 0) ? row + 1 : row;

    // Use the first free column within the node's span
    for (; cur < node.getSpan().getOffset() +
           node.getSpan().getSpan(); ++cur)
    {
      if (!hasEdgeTo((ProjectTreeNode) all.get(node.getLane() - 1), cur, node))
      {
        // Only the first column below the span's offset plus width that has no item for this node
        // in the lane above gets a branch.
        layoutBranch(node, cur, all);

        break;
      }
    }
  }


  private static void layoutTrailing(ProjectTreeNode node, List all) {
    final int row = node.getColumn();
    node.addLine(row, EdgeShape.START_DOWN, null, node);

    // The arrow ends two lanes below, but no lower than the second-to-last row; lane 4 in 20 rows
    // gives VERTICAL on lane 5 and ARROW_DOWN on lane 6.
    final int depth = Math.min(all.size() - 2,
                                     node.getLane() +
                                     3 - 1);

    for (int i = node.getLane() + 1; i < depth; ++i) {
      ProjectTreeNode lane = (ProjectTreeNode) all.get(i);
      lane.addLine(row, EdgeShape.VERTICAL, null, node);
    }

    ProjectTreeNode lane = (ProjectTreeNode) all.get(depth);
    lane.addLine(row, EdgeShape.ARROW_DOWN, null, node);
  }


  private static void layoutBranch(ProjectTreeNode node, int branchStart, List all) {
    final int row = node.getColumn();
    node.addLine(row, EdgeShape.START_UP, node, null);

    int cur = node.getLane() - 1;

    // Maybe move right
    if (branchStart != row) {
      // A shifted branch turns in the lane above: a corner at the node's column, horizontals
      // between, and a turn up at the branch column; the climb then starts one lane higher.
      ProjectTreeNode lane = (ProjectTreeNode) all.get(cur);
      lane.addLine(row, EdgeShape.RIGHT_DOWN, node, null);

      for (int i = row + 1; i <
           branchStart; ++i)
      {
        lane = (ProjectTreeNode) all.get(cur);
        lane.addLine(i, EdgeShape.HORIZONTAL, node, null);
      }

      lane = (ProjectTreeNode) all.get(cur);
      lane.addLine(branchStart, EdgeShape.LEFT_UP, node, null);
      --cur;
    }

    // Move to lane where branch happens
    final int depth = Math.max(0,
                                     node.getLane() -
                                     3 +
                                     1);

    // The climb stops two lanes above the node, clamped at 0, where the arrow goes; lane 5
    // straight up gives VERTICAL on lane 4 and ARROW_UP on lane 3.
    for (int i = cur; i > depth; --i) {
      ProjectTreeNode lane = (ProjectTreeNode) all.get(i);
      lane.addLine(branchStart, EdgeShape.VERTICAL, node, null);
    }

    // Branch off
    ProjectTreeNode lane = (ProjectTreeNode) all.get(depth);
    lane.addLine(branchStart, EdgeShape.ARROW_UP, node, null);
  }


  private static boolean hasEdgeTo(ProjectTreeNode node, int rank, ProjectTreeNode parent) {
    for (Iterator iter = node.getLineList().iterator();
         iter.hasNext();)
    {
      RowPainter item = (RowPainter) iter.next();

      if (item.getRank() == rank) {
        // A null parent matches any item at that rank.
        if ((parent == null) || (item.getPrimary() == parent)) {
          return true;
        }
      }
    }

    return false;
  }


  /**
   *  Computes the offset of the given span from its predecessors, caching
   *  the result in the span.
   */
  private static int computeSpan(GraphNode node, int i) {
    // A non-negative offset is a cached result; assignDepths resets offsets to -1 so each span is
    // computed once per layout.
    if (node.getOffset() >= 0) {
      return node.getOffset();
    }

    int result = 0;

    for (Iterator iter = node.getPredecessors().iterator();
         iter.hasNext();)
    {
      GraphNode other = (GraphNode) iter.next();
      // The offset is the largest predecessor end, its offset plus width, or 0 with none;
      // predecessors at offset 0 width 2 and offset 1 width 2 give 3.
      result = Math.max(result, computeSpan(other, i++) + other.getSpan());
    }

    node.setOffset(result);

    return result;
  }
}
