/*
 * Matching predicate for two objects, with shared instances built from IdentityComparator and
 * EqualsComparator.
 */
package norterex;

public interface ObjectMatcher {
	ObjectMatcher defaultMatcher = new IdentityComparator();
	ObjectMatcher nullSafeMatcher = new EqualsComparator();
	boolean matches(Object left, Object right);
}
