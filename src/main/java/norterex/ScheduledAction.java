/*
 * Command action that opens a file save dialog for a cache file and change source, owned by a
 * parent window; all three must be non-null. perform shows it through Dialogs.isConfirmed with the
 * parent.
 */
package norterex;

public final class ScheduledAction
  extends CommandAction
{
  private final ChangeSource2 source;
  private final CacheFile cache;
  private final ParentWindow parent;

  public ScheduledAction(CacheFile cache, ParentWindow parent, ChangeSource2 source)
  {
    this.parent = ((ParentWindow)Checks.notNull(parent));
    this.cache = ((CacheFile)Checks.notNull(cache));
    this.source = ((ChangeSource2)Checks.notNull(source));
  }

  @Override
  public void perform() {
    FileSaveDialog dialog = new FileSaveDialog(this.parent, this.cache, this.source);
    Dialogs.isConfirmed(dialog, this.parent);
  }
}
