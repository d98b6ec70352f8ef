/*
 * Holds the outcome of a command: an optional LicenseType payload plus reversible and quiet flags.
 * Subclasses decide what apply does with a LifecycleListener. Each static factory chooses one
 * concrete subclass and fixes the flags, so callers never set the flags themselves.
 */
package norterex;

public abstract class CommandResult {
  private final boolean reversible;
  private final LicenseType payload;
  private final boolean quiet;

  public abstract void apply(LifecycleListener listener);

  public static CommandResult none() {
    return new FinishAction(null, false, false);
  }

  public static CommandResult of(LicenseType payload) {
    return new SecondPhaseStep(payload, false, false);
  }

  public static CommandResult empty() {
    return new FirstPhaseStep(null, false, false);
  }

  /**
   * Of the factories, only noop sets quiet to true, and only withPayload sets reversible to true.
   * The other three leave both flags false.
   */
  public static CommandResult noop() {
    return new SkipAction(null, false, true);
  }

  public static CommandResult withPayload(LicenseType payload) {
    return new ContinueAction(payload, true, false);
  }

  /**
   * The constructor is package-private, so only classes in this package can add result kinds.
   */
  CommandResult(LicenseType payload, boolean reversible, boolean quiet) {
    this.payload = payload;
    this.reversible = reversible;
    this.quiet = quiet;
  }

  public final LicenseType getPayload() {
    return payload;
  }

  public boolean isQuiet() {
    return quiet;
  }
}
