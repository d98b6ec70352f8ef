/*
 * Formats a value by casting it to NamedNode and returning its name; any other type fails with
 * ClassCastException.
 */
package norterex;

public final class DisplayNameRenderer implements ValueFormatter {
   public String getDisplayName(NamedNode node) {
      return node.getName();
   }

   public String format(Object value) {
      return this.getDisplayName((NamedNode)value);
   }
}
