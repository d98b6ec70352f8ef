/*
 * Lets an object be switched on or off and queried for that state.
 */
package norterex;

public interface Activatable {

  public void setActive(boolean pActive);

  public boolean isActive();
}
