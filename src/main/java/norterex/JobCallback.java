/*
 * Two-method callback: fire receives a StateChange result, execute takes no arguments.
 */
package norterex;

abstract interface JobCallback
{
  public abstract void fire(StateChange result);

  public abstract void execute();
}
