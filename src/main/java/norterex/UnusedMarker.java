/*
 * Declares a package-private class with no fields or methods.
 */
package norterex;

class UnusedMarker {
}
