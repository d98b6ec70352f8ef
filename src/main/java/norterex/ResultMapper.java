/*
 * Mapper that can also map a value together with a UnixPath.
 */
package norterex;

public interface ResultMapper extends Mapper {

  public Object map2( Object value, UnixPath path );
}
