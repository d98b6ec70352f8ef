/*
 * Fixed UI text for editing the paths of moved working trees; getLabel appends an ellipsis to the
 * edit label.
 */
package norterex;

public final class MovedTreeStrings {
   public static String getLabel() {
      return UiMessages.appendEllipsis(getEditLabel());
   }

   public static String getDescription() {
      return "Allows to edit the path of moved working trees.";
   }

   public static String getEditLabel() {
      return "Edit";
   }
}
