/*
 * Unchecked exception offering the no-argument, message and cause constructors of
 * RuntimeException.
 */
package norterex;

public final class IllegalLineException extends RuntimeException {

  public IllegalLineException() {
  }

  public IllegalLineException(String message) {
    super(message);
  }

  public IllegalLineException(Throwable cause) {
    super(cause);
  }

}
