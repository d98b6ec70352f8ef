/*
 * Something that reports a name.
 */
package norterex;

public interface Named {
   String getName();
}
