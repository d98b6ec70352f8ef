/*
 * Named type constants: nine TypeFilter instances, each pairing a name with a Java class, and two
 * NamedConstant values. forName looks a name up in the shared registry map.
 */
package norterex;

import java.util.HashMap;
import java.util.Map;

public class TypeRegistry {

  // initialized before the constants below
  static final Map registry = new HashMap();
  
  public static ObjectFilter forName(String s) {
    // Returns null for a name with no entry. Because of the cast, every stored value must be an
    // ObjectFilter.
    return (ObjectFilter)registry.get(s);
  }

  public static final ObjectFilter BOOLEAN = new TypeFilter("Boolean", java.lang.Boolean.class);
  public static final ObjectFilter BYTE = new TypeFilter("Byte", java.lang.Byte.class);
  public static final ObjectFilter CHARACTER = new TypeFilter("Character", java.lang.Character.class);
  public static final ObjectFilter DOUBLE = new TypeFilter("Double", java.lang.Double.class);
  public static final ObjectFilter FLOAT = new TypeFilter("Float", java.lang.Float.class);
  public static final ObjectFilter INTEGER = new TypeFilter("Integer", java.lang.Integer.class);
  public static final ObjectFilter LONG = new TypeFilter("Long", java.lang.Long.class);
  public static final ObjectFilter SHORT = new TypeFilter("Short", java.lang.Short.class);
  public static final ObjectFilter STRING = new TypeFilter("String", java.lang.String.class);
  public static final ObjectFilter DATE = new TypeFilter("Date", java.util.Date.class);
  /**
   * These two are CommandSource values, not ObjectFilter.
   */
  public static final CommandSource OBJECT = new NamedConstant("Object");
  public static final CommandSource REFERENCE = new NamedConstant("Reference");
}
