/*
 * Declares a package-private class whose only member is an empty no-argument constructor.
 */
package norterex;

class EmptyTag {
  EmptyTag() {
  }
}
