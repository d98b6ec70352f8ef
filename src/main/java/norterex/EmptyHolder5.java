/*
 * Declares an empty package-private class with no fields or methods.
 */
package norterex;

class EmptyHolder5 {
}
