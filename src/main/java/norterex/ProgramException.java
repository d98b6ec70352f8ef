/*
 * Checked exception with the four usual constructors, each passing its arguments straight to
 * Exception.
 */
package norterex;

public class ProgramException extends Exception {
  public ProgramException() {
  }

  public ProgramException(String message) {
    super(message);
  }

  public ProgramException(String message, Throwable cause) {
    super(message, cause);
  }

  public ProgramException(Throwable cause) {
    super(cause);
  }
}
