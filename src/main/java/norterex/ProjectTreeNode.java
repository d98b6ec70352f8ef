/*
 * Keeps one node of the project graph with its lane, header, color and span, plus two kinds of
 * two-sided links to other nodes. A children entry on one node is mirrored by a parents entry on
 * the other, and a lines entry by a linesBelow entry. Adding one kind of link between two nodes
 * removes the other kind, so a pair is linked one way at a time. addRelation and removeRelation
 * are the only methods that change these links.
 */
package norterex;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class ProjectTreeNode extends CommitGraphIcon {
   public ProjectTreeNode(TreeNode2 commitTreeNode2) {
      super(commitTreeNode2);
   }

   @Override
   public int getLane() {
      return lane;
   }

   @Override
   public int getColumn() {
      // header and colorHolder must be set before getColumn, getTitle or getColor is called, or
      // these throw NullPointerException.
      return header.getIndex();
   }

   @Override
   public Color getColor() {
      return colorHolder.getColor();
   }

   @Override
   public String getTitle() {
      return header.getText();
   }

   /**
    * Returns an unmodifiable list of the parents followed by the nodes below.
    */
   @Override
   public List getLinks() {
      // Collects the nodes that link to this one: first those holding it in children, then those
      // holding it in lines.
      List nodes = new ArrayList();
      nodes.addAll(parents);
      if (linesBelow != null)
         nodes.addAll(linesBelow);
      return Collections.unmodifiableList(nodes);
   }

   @Override
   public List getLines() {
      return lines != null
              ? Collections.unmodifiableList(lines)
              : Collections.emptyList();
   }

   @Override
   public List getLinesBelow() {
      return linesBelow != null
              ? Collections.unmodifiableList(linesBelow)
              : Collections.emptyList();
   }

   /**
    * Returns a new list of the children followed by the lines.
    */
   @Override
   public List getLinesAbove() {
      List nodes = new ArrayList();
      nodes.addAll(children);
      if (lines != null)
         nodes.addAll(lines);
      return nodes;
   }

   public List getChildren() {
      return Collections.unmodifiableList(children);
   }

   public List getParents() {
      return Collections.unmodifiableList(parents);
   }

   public void setLane(int lane) {
      this.lane = lane;
   }

   public void setHeader(NodeHeader header) {
      this.header = header;
   }

   public void setColorHolder(ColorHolder colorHolder) {
      this.colorHolder = colorHolder;
   }

   public NodeHeader getHeader() {
      return header;
   }

   public ColorHolder getColorHolder() {
      return colorHolder;
   }

   /**
    * The lane span the layouter placed this node in; null until it is set.
    */
   public GraphNode getSpan() {
      return span;
   }

   public void setSpan(GraphNode span) {
      this.span = span;
   }

   /**
    * true records the other node in this node's lines, false in its children; either returns false
    * when that link already exists.
    */
   public boolean addRelation(ProjectTreeNode parentNode, boolean isNodeParent) {
      if (isNodeParent)
         return addChild(parentNode);
      else
         return addParent(parentNode);
   }

   public boolean removeRelation(ProjectTreeNode parentNode) {
      // Only links this node owns are removed; called on the other end of a link, it returns
      // false.
      if (children.contains(parentNode)) {
         Checks.check(parentNode.parents.contains(this));
         children.remove(parentNode);
         parentNode.parents.remove(this);
      } else if (lines != null && lines.contains(parentNode)) {
         Checks.check(parentNode.linesBelow.contains(this));
         lines.remove(parentNode);
         parentNode.linesBelow.remove(this);
      } else {
         return false;
      }
      return true;
   }

   private boolean addParent(ProjectTreeNode parent) {
      if (children.contains(parent)) {
         Checks.check(parent.parents.contains(this));
         return false;
      }

      // Example: after A.addRelation(B, true), A.addRelation(B, false) puts B in A.children and A
      // in B.parents, then drops B from A.lines and A from B.linesBelow.
      children.add(parent);
      Checks.check(!parent.parents.contains(this));
      parent.parents.add(this);

      if (lines != null)
         lines.remove(parent);
      if (parent.linesBelow != null)
         parent.linesBelow.remove(this);
      return true;
   }

   private boolean addChild(ProjectTreeNode child) {
      // lines and linesBelow are created lazily here, so every reader has to allow for null.
      if (lines == null)
         lines = new ArrayList();
      if (lines.contains(child))
         return false;
      lines.add(child);

      children.remove(child);
      if (child.linesBelow == null)
         child.linesBelow = new ArrayList();
      Checks.check(!child.linesBelow.contains(this));
      child.linesBelow.add(this);

      child.parents.remove(this);
      return true;
   }

   private int lane; // our lane in the graph
   private final List parents = new ArrayList();
   private final List children = new ArrayList();
   private List linesBelow; // list< Node >
   private List lines;
   private NodeHeader header;
   private ColorHolder colorHolder;
   private GraphNode span;
}
