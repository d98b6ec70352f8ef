/*
 * Computes an integer score from a list of traversed nodes and two sets of visited nodes.
 */
package norterex;

import java.util.List;
import java.util.Set;

public interface Scorer {
	public int score(List traversedNodes, Set visitedN, Set visitedP);
}
