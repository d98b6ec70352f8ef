package norterex;

/**
 * Three yes-or-no questions asked of a path string.
 */
public interface StringChecker {

    boolean accepts(String path);

    boolean isIgnored(String path);

    boolean isTracked(String path);

}
