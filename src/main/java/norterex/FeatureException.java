package norterex;

/**
 * Thrown by an implementation that does not support the requested operation, so that the caller
 * can retry it with a fallback implementation.
 */
public class FeatureException extends ProgramException {
  public FeatureException(String message) {
    super(message);
  }
}
