package norterex;

/**
 * Callback whose invoke refreshes the merge panel passed at construction.
 */
class RefreshCallback
  implements Callback4
{
  final MergePanel target;
  final AbstractMainWindow owner;

  RefreshCallback( AbstractMainWindow owner, MergePanel target)
  {
    this.owner = owner;
    this.target = target;
  }

  public void invoke()
  {
    target.refresh();
  }
}
