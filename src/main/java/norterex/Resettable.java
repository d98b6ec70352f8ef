/*
 * Something with a label that can be reloaded on request.
 */
package norterex;

public interface Resettable {
  public String getLabel();

  public void reload();
}
