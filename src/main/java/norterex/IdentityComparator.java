/*
 * ObjectMatcher that matches only the very same instance, by reference equality.
 */
package norterex;

final class IdentityComparator implements ObjectMatcher {

    public boolean matches(Object a, Object b) {
        return a == b;
    }

}
