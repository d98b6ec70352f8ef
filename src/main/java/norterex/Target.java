package norterex;

/**
 * The object a context action works on. It tells whether it is enabled and informs its listeners
 * when its state changes, so the actions can refresh.
 *
 * @see ListenerSupport
 */
public interface Target
{
  boolean isEnabled();

  void addListener(Refreshable2 l);

  void removeListener(Refreshable2 l);
}
