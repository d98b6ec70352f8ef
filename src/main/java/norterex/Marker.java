/*
 * An empty class with no fields or methods of its own.
 */
package norterex;

class Marker {}
