/*
 * Defines how a lister says which containers it handles and lists their children, possibly failing
 * with DefaultContainer.
 */
package norterex;

import java.util.List;

interface ChildLister {
    boolean accepts(LineRangeView container);

    List listChildren(LineRangeView container) throws DefaultContainer;
}
