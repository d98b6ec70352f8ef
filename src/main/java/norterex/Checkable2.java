/*
 * Single check operation that reports failure by throwing DefaultContainer.
 */
package norterex;

public interface Checkable2
{
	void check() throws DefaultContainer;
}
