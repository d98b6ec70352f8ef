/*
 * Exposes a single CommandAction through getProvider.
 */
package norterex;

public interface CommandActionProvider {

  public CommandAction getProvider();
}
