/*
 * An empty package-private class with no members or behaviour.
 */
package norterex;

class EmptyMarker7 {
}
