package norterex;

/**
 * Refreshable that does nothing and is never active.
 */
public class NoOpAdapter implements Refreshable5
{
  public void refresh()
  {
    /* empty */
  }

  public boolean isActive()
  {
    return false;
  }

  public void setActive(final boolean active)
  {
    /* empty */
  }
}
