/*
 * Checked exception that carries either a message or a wrapped cause.
 */
package norterex;

public class AppException extends Exception {
   public AppException(String message) {
      super(message);
   }

   public AppException(Exception causedBy) {
      super(causedBy);
   }
}
