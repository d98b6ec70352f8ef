/*
 * Declares an empty package-private class with no fields, methods or explicit constructor.
 */
package norterex;

class EmptyMarker6 {
}
