/*
 * A RepositoryContext5 that also exposes a RefKey through getValue.
 */
package norterex;

public interface RefNode extends RepositoryContext5
{
    RefKey getValue();
}
