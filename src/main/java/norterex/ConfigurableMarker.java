/*
 * Marker subtype of ViewHost that declares no members of its own.
 */
package norterex;

public interface ConfigurableMarker extends ViewHost {
}
