package norterex;

/**
 * Notified when an entry, keyed by a comparable and a string, is added later or set at once.
 */
public interface EntryListener extends ComponentSource {
    void addEntry( Comparable arg1, String arg2 );

    void setEntryNow( Comparable arg1, String arg2 );
}
