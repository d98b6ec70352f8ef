/*
 * Labeled sub-interface that adds no members of its own.
 */
package norterex;

public interface ExtendedContext extends Labeled
{
}
