/*
 * Action that marks selected repository locations as ignored. It applies when the row selection
 * holds all of the untracked kinds, or when exactly one tree node is selected and carries the
 * untracked flag. Performing it either confirms and ignores the first tree selection by its path,
 * or shows an IgnoreDialog for the filtered rows. Either way it builds a map from location to glob
 * pattern and hands an IgnoreFileWriter to the work queue.
 */
package norterex;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class IgnoreAction extends Action2 {

  private static final Set ignoredKinds = FileStatus2.setOf(FileStatus2.UNTRACKED);
  private static final Set ignoredFlags = FileStatus3.of(FileStatus3.untracked);

  private final WindowBounds filter;

  public IgnoreAction(ActionContext3 actionContext, WindowBounds filter) {
    super(actionContext);
    this.filter = filter;

    actionContext.addAndFire(this);
  }

  @Override
  protected boolean isApplicable(Target target) {
    return canIgnoreSelection((ActionContext3)target);
  }

  @Override
  protected void perform(Target target) {
    ignoreSelection((ActionContext3)target);
  }

  protected boolean canIgnoreSelection(ActionContext3 actionContext) {
    // The row check is tried first; the tree flag check counts only for a single selected node.
    if (actionContext.getRowSelection().hasAllOf(ignoredKinds)) {
      return true;
    }

    if (actionContext.getTreeSelection().hasSingleNode()) {
      if (actionContext.getTreeSelection().containsAny(ignoredFlags)) {
        return true;
      }
    }

    return false;
  }

  protected void ignoreSelection(ActionContext3 actionContext) {
    RepositoryLocation location = actionContext.getTreeSelection().firstSelection();
    ParentWindow contentContext = actionContext.getCallbacks();
    // A tree selection takes precedence; the rows are used only when the tree selection has no
    // first entry.
    if (location != null) {
      String path = location.getLocationName();

      if (!Dialogs.confirm(IgnoreTexts.getActionName(), IgnoreTexts.getConfirmMessage(path),
        IgnoreTexts.getDetails(), IgnoreTexts.getMenuText(), false, contentContext)) {
        return;
      }

      // The flags here differ from the per-row fallback below, where all three are false.
      GlobPattern globPattern = GlobPattern.fromStringWithFlags(path, false, true, false);

      Map map = new HashMap();
      map.put(location, globPattern);
      actionContext.getWorkQueue().handle(new IgnoreFileWriter(Collections.singletonList(location), map), new TextAppender("Ignore"));
    } else {
      IgnoreDialog dialog = new IgnoreDialog(actionContext.getRowSelection().getFilteredItems());
      dialog.setWindowBounds(filter);
      // Cancelling the dialog returns without queuing any work.
      if (!Dialogs.isConfirmed(dialog, contentContext)) {
        return;
      }

      GlobPattern globPattern = dialog.getPattern();

      Map map = new HashMap();
      for (RepositoryLocation c : (Collection<RepositoryLocation>) actionContext.getRowSelection().getFilteredItems()) {
        // A null dialog pattern means each location gets its own pattern built from its location
        // name.
        if (globPattern != null) {
          map.put(c, globPattern);
        } else {
          map.put(c, GlobPattern.fromStringWithFlags(c.getLocationName(), false, false, false));
        }
      }

      actionContext.getWorkQueue().handle(new IgnoreFileWriter(actionContext.getRowSelection().getFilteredItems(), map), new TextAppender("Ignore"));
    }

  }
}
