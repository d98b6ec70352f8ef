/*
 * Callback that receives a MenuBuilder2 through onResult.
 */
package norterex;

public interface ResultListener2 {
  public abstract void onResult(MenuBuilder2 builder);
}
