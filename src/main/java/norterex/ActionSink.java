package norterex;

/**
 * Receives the command actions an {@link ActionBinding} hands on, for example to bind them to the
 * menus and keys of a window. The same action may be received more than once.
 */
public interface ActionSink {

  void accept(CommandAction action);
}
