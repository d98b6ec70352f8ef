/*
 * Declares a package-private class with no fields, constructors or methods.
 */
package norterex;

class PlaceholderMarker3 {
}
