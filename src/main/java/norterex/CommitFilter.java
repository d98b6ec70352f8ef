/*
 * Contract for producing a List from a context object; the element type and meaning of the context
 * are left to each implementation.
 */
package norterex;

import java.util.List;

public interface CommitFilter {
  List filter(Object context);
}
