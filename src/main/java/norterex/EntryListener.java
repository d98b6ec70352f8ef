/*
 * Declares callbacks to add and to remove an entry, given a Comparable and a String.
 */
package norterex;

public interface EntryListener extends ComponentSource {
    void addEntry( Comparable arg1, String arg2 );

    void removeEntry( Comparable arg1, String arg2 );
}
