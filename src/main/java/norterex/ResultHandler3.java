package norterex;

/**
 * Action to perform after a Git result is available.
 *
 */
public interface ResultHandler3 {
	/**
	 * Handles the result of a Git operation.
	 */
	void handle(GraphNodeList nodes, Object info, RepositoryContext3 resultInfo);
}
