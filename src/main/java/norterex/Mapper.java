/*
 * Maps a key together with a UnixPath to a result object.
 */
package norterex;

public interface Mapper {
    public Object map(Object key, UnixPath info);
}
