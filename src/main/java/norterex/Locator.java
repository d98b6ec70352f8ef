/*
 * Interface that maps a path string to a StringMatcher through its one lookup method.
 */
package norterex;

public interface Locator {
    StringMatcher lookup(String path);
}
