package norterex;

/**
 * Defines the API for comparison factories.
 *
 */
public interface Factory {
    CompareSettings2 create(AppFrame frame);
}
