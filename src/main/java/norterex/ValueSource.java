package norterex;

/**
 * Interface exposing a text value, its length and whether it is enabled.
 */
public interface ValueSource {
    String getText();
    int getLength();
    boolean isEnabled();
}
