package norterex;

/**
 * Owner type that creates results on request.
 */
public interface ResultFactory extends ModelProvider {


    /**
     * Creates a result for the given request.
     *
     * @param root the root to resolve files against
     * @return the created result
     */
    RepositoryContext3 create(FileResolver2 root);

}
