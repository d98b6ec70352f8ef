/*
 * Another empty package-private class that has no fields or methods.
 */
package norterex;

class EmptyMarker2 {

}
