/*
 * ObjectMatcher that treats two objects as matching when CompareUtils.areEqual reports them equal.
 */
package norterex;

final class EqualsComparator implements ObjectMatcher {

    public boolean matches(Object a, Object b) {
        return CompareUtils.areEqual(a, b);
    }

}
