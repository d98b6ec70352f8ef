package norterex;

/**
 * Operation that runs the fallback only when the primary throws FeatureException; other errors
 * pass through.
 */
public class FallbackHandler implements Operation {
  private final Operation primary;
  private final Operation fallback;

  public FallbackHandler(Operation primary, Operation fallback) {
    this.primary = primary;
    this.fallback = fallback;
  }

  public void apply(MessageSink output) throws ProgramException {
    try {
      this.getPrimary().apply(output);
    } catch (FeatureException exception) {
      this.getFallback().apply(output);
    }
  }

  public Operation getPrimary() {
    return this.primary;
  }

  public Operation getFallback() {
    return this.fallback;
  }
}
