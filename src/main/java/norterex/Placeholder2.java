/*
 * Empty class with no members, state or behavior.
 */
package norterex;

class Placeholder2 {
}
