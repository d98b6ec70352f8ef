/*
 * Carries no fields or behaviour; instances can only be created inside this package.
 */
package norterex;

class EmptyHolder3 {

	EmptyHolder3() {
	}
}
