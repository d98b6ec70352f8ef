package norterex;

import java.util.List;

/**
 * Access to a tree of nodes that hold items.
 */
public interface NodeOperations {
   List getChildren(Node node);

   Node findNode(Object item);

   boolean containsItem(Node node, Object item);

   void insertChild(Node parent, int index, Node child);

   void addChild(Node parent, Node child);

   int indexOfChild(Node parent, Object item);
}
