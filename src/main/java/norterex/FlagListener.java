package norterex;

/**
 * Callback pair for a flag being set or cleared.
 */
public abstract interface FlagListener
{
  public abstract void onSet(boolean first, boolean second);

  public abstract void onCleared(boolean first, boolean second);
}
