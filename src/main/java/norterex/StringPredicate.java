/*
 * Tests a string value and answers with a boolean.
 */
package norterex;

public interface StringPredicate {

  boolean test(String value);

}
