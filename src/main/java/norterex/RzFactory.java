package norterex;

/**
 * Stateless singleton creating flaggable lines.
 */
public final class RzFactory implements TaskFactory {
    public static final TaskFactory INSTANCE = new RzFactory();

    private RzFactory() {
        // Nothing to do
    }

    public FlaggedItem create(Index index, String message,
            Prioritized priority) {
        return new FlaggedItem(index, message, priority);
    }
}
