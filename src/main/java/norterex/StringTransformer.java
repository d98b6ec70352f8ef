/*
 * Maps a string to a transformed string and reports through isEnabled() whether the transformation
 * is on.
 */
package norterex;

public interface StringTransformer {
    String transform(String value);

    boolean isEnabled();
}
