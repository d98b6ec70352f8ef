/*
 * Gives a text description for a resource type and tells whether a key exists for that type.
 */
package norterex;

public interface ResourceStrings
{
  String describe( String resourceType);

  boolean hasKey( String resourceType);
}
