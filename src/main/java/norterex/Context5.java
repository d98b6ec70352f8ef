/*
 * Extends RepositoryContext5 with access to an IndexWorkTreeStatus through getRepository().
 */
package norterex;

public interface Context5 extends RepositoryContext5 {

	IndexWorkTreeStatus getRepository();

}
