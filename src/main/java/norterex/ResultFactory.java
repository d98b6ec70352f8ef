package norterex;

/**
 * Owner type that creates results on request.
 */
public interface ResultFactory extends Owner {


    /**
     * Creates a result for the given request.
     *
     * @param request the request
     * @return the created result
     */
    FactoryResult create(ResultRequest request);

}
