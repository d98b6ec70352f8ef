/*
 * Exposes an IndexedChain repository and paired left and right Document2 and Branch2 values.
 */
package norterex;

public interface RepositoryContext2 {

	IndexedChain getRepository();

	Document2 getLeftSide();

	Document2 getRightSide();

	Branch2 getLeftView();

	Branch2 getRightView();

}
