/*
 * Declares a single predicate that decides whether a given RefChange item is accepted.
 */
package norterex;

public interface ItemFilter
{
	boolean accepts(RefChange item);
}
