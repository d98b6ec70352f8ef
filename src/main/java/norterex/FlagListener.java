package norterex;

/**
 * Told before and after the enabled states of a tree and its table change.
 */
public abstract interface FlagListener
{
  public abstract void beforeEnabledChange(boolean first, boolean second);

  public abstract void afterEnabledChange(boolean first, boolean second);
}
