/*
 * Declares two accessors, one returning an ObjectIdKey and one a GitRef.
 */
package norterex;

public interface Node {
   ObjectIdKey getNodeModel();

   GitRef getSelectionModel();
}
