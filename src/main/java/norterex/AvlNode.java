/*
 * An AVL tree built from the nodes themselves: every operation starts at a subtree root, recurses
 * through the left and right links, and returns the root that should replace it. A Ranker compares
 * a search target against each node; negative means go left, positive means go right. Heights are
 * cached per node, set to -1 whenever a link changes, and recomputed lazily in getHeight. Insert
 * and remove rebalance each node on the way back up, so callers must store the returned root in
 * place of the old one.
 */
package norterex;

import java.util.List;

/**
 * Self-balancing binary tree node. Subclasses hold the data; ordering comes from a Ranker
 * that compares against a node.
 */
public abstract class AvlNode {
  private AvlNode left;
  private AvlNode right;
  private AvlNode parent;
  private int height = 1;

  public AvlNode getParent() {
    return this.parent;
  }

  public AvlNode getLeft() {
    return this.left;
  }

  public AvlNode getRight() {
    return this.right;
  }

  public final int getHeight() {
    // -1 marks a stale height; it is rebuilt from the children, where a missing child counts as 0,
    // so a leaf has height 1.
    if (this.height == -1) {
      this.height = Math.max(this.leftHeight(), this.rightHeight()) + 1;
    }

    return this.height;
  }

  /**
   * With preferRight null the first equal node on the search path is returned. With true or false
   * the search keeps descending right or left past an equal node, which yields the rightmost or
   * leftmost of several equal nodes.
   */
  public AvlNode findNode(Ranker comparator, Boolean preferRight) {
    int order = comparator.compare(this);
    if (order < 0) {
      return this.left != null ? this.left.findNode(comparator, preferRight) : null;
    } else if (order > 0) {
      return this.right != null ? this.right.findNode(comparator, preferRight) : null;
    } else if (preferRight == null) {
      return this;
    } else {
      AvlNode found;
      if (preferRight.booleanValue()) {
        found = this.right != null ? this.right.findNode(comparator, preferRight) : this;
        // The deeper search returns null when that subtree holds no further match, so this equal
        // node is kept as the answer.
        return found != null ? found : this;
      } else {
        found = this.left != null ? this.left.findNode(comparator, preferRight) : this;
        return found != null ? found : this;
      }
    }
  }

  /**
   * Equal nodes (compare <= 0) go to the left, so later duplicates end up left of earlier ones.
   */
  public final AvlNode insertNode(AvlNode node, Ranker comparator) {
    if (comparator.compare(this) <= 0) {
      if (this.left == null) {
        setLeft(this, node);
      } else {
        setLeft(this, this.left.insertNode(node, comparator));
      }
    } else if (this.right == null) {
      setRight(this, node);
    } else {
      setRight(this, this.right.insertNode(node, comparator));
    }

    // The new child changed below this node, so its cached height is cleared before rebalance
    // reads it.
    invalidateHeight(this);
    return this.rebalance();
  }

  /**
   * The matched node is stored in removed; if nothing matches, the holder is left as it was and
   * the subtree keeps its nodes, though each node on the path is still rebalanced.
   */
  public final AvlNode removeNode(Ranker comparator, ValueHolder2 removed) {
    int order = comparator.compare(this);
    AvlNode result;
    if (order < 0) {
      if (this.left != null) {
        setLeft(this, this.left.removeNode(comparator, removed));
      }

      result = this;
    } else if (order > 0) {
      if (this.right != null) {
        setRight(this, this.right.removeNode(comparator, removed));
      }

      result = this;
    } else {
      removed.setCurrent(this);
      result = joinSubtrees(this);
    }

    // Removing a leaf leaves an empty subtree, and null goes back to the caller's setLeft or
    // setRight.
    if (result == null) {
      return result;
    } else {
      invalidateHeight(result);
      // For a matched node, joinSubtrees has already cleared this.parent, so this sets null; the
      // caller's setLeft or setRight then links the replacement to the real parent.
      setParent(result, this.parent);
      return result.rebalance();
    }
  }

  /**
   * Appends nodes in ascending Ranker order, left subtree first, then this node, then the right
   * subtree.
   */
  public final void collectInOrder(List nodes) {
    if (this.left != null) {
      this.left.collectInOrder(nodes);
    }

    nodes.add(this);
    if (this.right != null) {
      this.right.collectInOrder(nodes);
    }
  }

  /**
   * Draws the tree as text with one buffer per depth. Each node is centred in the column range
   * [from, to), and its children split that range at the midpoint. For from 0, to 20 and a label
   * of length 2, the padding argument is (20+0-2)/2 = 9.
   */
  public final void appendTo(List lines, int depth, int from, int to, boolean last) {
    if (lines.size() <= depth) {
      lines.add(new StringBuffer());
    }

    StringBuffer line = (StringBuffer)lines.get(depth);
    String label = this.label();
    StringUtils.padRight(line, (to + from - label.length()) / 2, ' ');
    line.append(label);
    if (this.left != null) {
      this.left.appendTo(lines, depth + 1, from, (from + to) / 2, false);
    }

    if (this.right != null) {
      this.right.appendTo(lines, depth + 1, (from + to) / 2, to, last);
    }
  }

  protected void onHeightChanged() {}

  protected String label() {
    return this.toString();
  }

  private AvlNode rebalance() {
    AvlNode result;
    // Left-heavy with the left child not right-heavy needs one right rotation; if the left child
    // leans right, a left-right double rotation is needed. The right-heavy side mirrors this.
    if (this.isBalanced()) {
      result = this;
    } else {
      if (this.leftHeight() > this.rightHeight()) {
        if (this.left.leftHeight() >= this.left.rightHeight()) {
          result = rotateRight(this);
        } else {
          result = rotateLeftRight(this);
        }
      } else if (this.right.rightHeight() >= this.right.leftHeight()) {
        result = rotateLeft(this);
      } else {
        result = rotateRightLeft(this);
      }

      // After a rotation the old root and the new root must both satisfy the height rule;
      // Checks.check enforces it.
      Checks.check(this.isBalanced());
      Checks.check(result.isBalanced());
    }

    return result;
  }

  private boolean isBalanced() {
    return Math.abs(this.leftHeight() - Math.abs(this.rightHeight())) <= 1;
  }

  private int leftHeight() {
    return this.left != null ? this.left.getHeight() : 0;
  }

  private int rightHeight() {
    return this.right != null ? this.right.getHeight() : 0;
  }

  /**
   * Only this node is marked stale. Ancestors are cleared by their own setLeft/setRight or
   * insert/remove steps as the recursion unwinds.
   */
  private static void invalidateHeight(AvlNode node) {
    if (node != null) {
      node.height = -1;
      node.onHeightChanged();
    }
  }

  private static AvlNode rotateRight(AvlNode node) {
    Checks.notNull(node);
    Checks.notNull(node.left);
    AvlNode pivot = node.left;
    AvlNode inner = node.left.right;
    // The old root's parent must be read before setRight, because setRight makes the pivot the old
    // root's parent.
    setParent(pivot, node.parent);
    setRight(pivot, node);
    // The pivot's former right subtree sorts between the pivot and the old root, so it becomes the
    // old root's left child.
    setLeft(node, inner);
    return pivot;
  }

  private static AvlNode rotateLeft(AvlNode node) {
    Checks.notNull(node);
    Checks.notNull(node.right);
    AvlNode pivot = node.right;
    AvlNode inner = node.right.left;
    // The old root's parent is copied to the pivot before setLeft reassigns node.parent to the
    // pivot.
    setParent(pivot, node.parent);
    setLeft(pivot, node);
    setRight(node, inner);
    return pivot;
  }

  private static AvlNode rotateLeftRight(AvlNode node) {
    Checks.notNull(node);
    Checks.notNull(node.left);
    // The left child is first rotated left so the heavy grandchild is on the outside; then one
    // right rotation balances the node.
    setLeft(node, rotateLeft(node.left));
    return rotateRight(node);
  }

  private static AvlNode rotateRightLeft(AvlNode node) {
    Checks.notNull(node);
    Checks.notNull(node.right);
    setRight(node, rotateRight(node.right));
    return rotateLeft(node);
  }

  // Replaces a removed node by its subtrees and detaches it from the tree.
  private static AvlNode joinSubtrees(AvlNode node) {
    try {
      AvlNode replacement;
      if (node.left != null && node.right != null) {
        if (node.left.right == null) {
          setRight(node.left, node.right);
          replacement = node.left;
          return replacement;
        } else {
          replacement = findRightmost(node.left);
          // findRightmost runs before removeRightmost, so the replacement is captured before it is
          // cut out, and its stale left link is then overwritten here.
          setLeft(replacement, removeRightmost(node.left));
          setRight(replacement, node.right);
          return replacement.rebalance();
        }
      } else {
        replacement = node.left == null ? node.right : node.left;
        return replacement;
      }
    } finally {
      node.left = null;
      node.right = null;
      node.parent = null;
    }
  }

  private static AvlNode findRightmost(AvlNode node) {
    return node.right == null ? node : findRightmost(node.right);
  }

  /**
   * Requires node.right to be non-null. The rightmost node's left subtree takes its place, and
   * every node on the path is rebalanced.
   */
  private static AvlNode removeRightmost(AvlNode node) {
    Checks.notNull(node.right);
    if (node.right.right == null) {
      setRight(node, node.right.left);
    } else {
      setRight(node, removeRightmost(node.right));
    }

    return node.rebalance();
  }

  /**
   * Both the parent and the new child have their heights cleared and the child's parent link is
   * set. The previous child's parent link is not touched.
   */
  private static void setLeft(AvlNode node, AvlNode child) {
    node.left = child;
    invalidateHeight(node);
    if (child != null) {
      child.parent = node;
      invalidateHeight(child);
    }
  }

  private static void setRight(AvlNode node, AvlNode child) {
    node.right = child;
    invalidateHeight(node);
    if (child != null) {
      child.parent = node;
      invalidateHeight(child);
    }
  }

  private static void setParent(AvlNode node, AvlNode parent) {
    node.parent = parent;
  }
}
