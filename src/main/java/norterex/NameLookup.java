/*
 * Interface for resolving a name string to a LookupResult through its single lookup method.
 */
package norterex;

public interface NameLookup {
    LookupResult lookup(String name);
}
