package norterex;

/**
 * Resolve step that runs the fallback only when the primary throws FeatureException; other errors
 * pass through.
 */
public class FallbackHandler implements ResolveStep {
  private final ResolveStep primary;
  private final ResolveStep fallback;

  public FallbackHandler(ResolveStep primary, ResolveStep fallback) {
    this.primary = primary;
    this.fallback = fallback;
  }

  public void resolve(MessageSink output) throws ProgramException {
    try {
      this.getPrimary().resolve(output);
    } catch (FeatureException exception) {
      this.getFallback().resolve(output);
    }
  }

  public ResolveStep getPrimary() {
    return this.primary;
  }

  public ResolveStep getFallback() {
    return this.fallback;
  }
}
