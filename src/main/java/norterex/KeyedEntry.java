package norterex;

/**
 * An entry with a key that orders it among its siblings: KeyComparator sorts entries by their
 * keys, null keys last.
 */
interface KeyedEntry {
    Object getKey();
}
