/*
 * Tests whether a tree entry matches, given a type holder.
 */
package norterex;

public interface Matcher2 {

    boolean matches(TreeEntry2 entry, TypeHolder types);
}
