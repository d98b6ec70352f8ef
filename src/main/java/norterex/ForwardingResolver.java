package norterex;

/**
 * Forward class used for the use case where one needs to change or
 * extend an existing one.
 */
public abstract class ForwardingResolver implements Locator {

    //---------------------------------------------------
    // Members
    //---------------------------------------------------

    /**
     * The other services to which some implementations delegate to.
     */
    private final Locator delegate;


    //---------------------------------------------------
    // Constructor
    //---------------------------------------------------

    /**
     * Creates a new instance.
     *
     * @param delegate the other services to which some implementations delegate to.
     */
    protected ForwardingResolver(Locator delegate) {

        // The delegate is stored unchecked and may be null.
        this.delegate = delegate;
    }


    //---------------------------------------------------
    // 'Locator' Implementation
    //---------------------------------------------------

    /**
     * See {@link Locator#lookup(String)}.
     *
     * @param name the name of the service
     * @return the result of the delegate
     */
    public StringMatcher lookup(String name) {

        // Subclasses override lookup to change the lookups they need.
        return this.delegate.lookup(name);
    }
}
