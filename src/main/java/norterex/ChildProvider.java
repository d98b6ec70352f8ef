/*
 * Interface that supplies the list of child objects for a given node object.
 */
package norterex;

import java.util.List;

public interface ChildProvider {
  List getChildren(Object node);
}
