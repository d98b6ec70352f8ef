/*
 * Tree-editing operations over SimpleTreeNode: listing and finding children, testing for an item,
 * and inserting or removing a child under a parent.
 */
package norterex;

import java.util.List;

public interface NodeOperations {
   List getChildren(SimpleTreeNode node);

   SimpleTreeNode findNode(Object item);

   boolean containsItem(SimpleTreeNode node, Object item);

   void insertChild(SimpleTreeNode parent, int index, SimpleTreeNode child);

   void removeChild(SimpleTreeNode parent, SimpleTreeNode child);

   int indexOfChild(SimpleTreeNode parent, Object item);
}
