/*
 * Clears the owner's refreshScheduled flag, then refreshes the owner.
 */
package norterex;

class RefreshTask6 implements Runnable
{
  final ItemStateHandler handler;

  RefreshTask6(ItemStateHandler handler)
  {
    this.handler = handler;
  }

  public void run()
  {
    this.handler.owner.refreshScheduled = false;
    this.handler.owner.refresh();
  }
}
