/*
 * Empty class with no fields or methods beyond the default constructor.
 */
package norterex;

class EmptyMarker {
}
