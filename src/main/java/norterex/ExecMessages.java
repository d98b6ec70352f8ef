package norterex;

import java.util.Iterator;
import java.util.Set;

/**
 * Fixed texts for the fields that take an executable and its arguments.
 */
final class ExecMessages {
   public static String getPathLabel() {
      return "Executable:";
   }

   public static String getExtraLabel() {
      return "Arguments:";
   }

   public static String getPathRequired() {
      return "Please specify the executable.";
   }

   public static String getExtraRequired() {
      return "Please specify the arguments.";
   }

   /**
    * Lists the placeholders of all the given setting keys, e.g. "${leftFile}, ${rightFile}".
    */
   public static String getInvalidExtensions(Set keys) {
      StringBuffer list = new StringBuffer();
      for (Iterator it = keys.iterator(); it.hasNext(); ) {
         if (list.length() > 0) {
            list.append(", ");
         }
         list.append(((SettingKey) it.next()).getPlaceholder());
      }
      return "The arguments must contain " + list + ".";
   }
}
