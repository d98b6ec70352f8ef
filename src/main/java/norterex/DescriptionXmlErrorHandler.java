/*
 * Shared stateless handler that turns each MissingKeyException into a warning on the
 * q.description.xml logger, reporting the problem without rethrowing it.
 */
package norterex;

public final class DescriptionXmlErrorHandler implements Handler2 {

    private static final TraceLogger logger =
        ServiceLocator.find("q.description.xml");

    private static final Handler2 INSTANCE = new DescriptionXmlErrorHandler();

    public static Handler2 getInstance() {
        return INSTANCE;
    }

    private DescriptionXmlErrorHandler() {
    }

    public void handle(MissingKeyException ex) {
        logger.warn(ex.getMessage());
    }

}
