/*
 * Interface with a count and a test of whether a list is accepted.
 */
package norterex;

import java.util.List;

public interface Matchable {

  int count();
  boolean accepts(List list);

}
