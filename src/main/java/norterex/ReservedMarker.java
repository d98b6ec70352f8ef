/*
 * Empty package-private class with no members or behavior of its own.
 */
package norterex;

class ReservedMarker {
}
