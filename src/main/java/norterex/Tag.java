/*
 * An empty interface with no members, usable as a marker type.
 */
package norterex;

public interface Tag {}
