package norterex;

/**
 * Stateless singleton creating index tasks.
 */
public final class RzFactory implements TaskFactory {
    public static final TaskFactory INSTANCE = new RzFactory();

    private RzFactory() {
        // Nothing to do
    }

    public IndexTask create(Index index, String message,
            Prioritized priority) {
        return new IndexTask(index, message, priority);
    }
}
