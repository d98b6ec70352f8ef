/*
 * Context action that compares a single selected revision with a local file, enabled only when
 * exactly one revision is selected and its isIncludeIgnored holds. perform works out which
 * comparisons the revision allows, asks the user for the file and mode in a dialog, then builds a
 * CompareTask3 from the selection's filter, sorter, diff settings and repository and hands it to
 * the selection context's onChange.
 */
package norterex;

import java.io.File;
import java.util.Iterator;
import java.util.List;

final class LocalCompareAction extends ContextAction {

  private final ParentWindow context;

  public LocalCompareAction(RevisionSelection selection, ParentWindow context) {
    super(selection);
    this.context = context;
    selection.register(this);
  }

  @Override
  protected boolean isApplicable(Target target) {
    RevisionSelection r = (RevisionSelection) target;
    RepositoryEntry revision = r.getSingleRevision();
    return revision != null
        && revision.isIncludeIgnored();
  }

  @Override
  protected void perform(Target item) {
    RevisionSelection r = (RevisionSelection) item;
    RepositoryEntry revision = r.getSingleRevision();
    FileResolver2 filter = r.getFilter();
    ResultFactory session = r.getSorter();

    boolean compareAgaintsHead = hasChanges(revision);
    boolean compareAgaintsIndex = hasUnstaged(revision);
    // At least one comparison must be possible before the dialog offers the two choices.
    Checks.check(compareAgaintsHead || compareAgaintsIndex);

    File target = filter.resolveFile(revision.getTarget());
    LocalFileCompareDialog dlg = new LocalFileCompareDialog(compareAgaintsHead, compareAgaintsIndex, target, context);
    // Cancelling the dialog ends the action without creating a task.
    if (!Dialogs.isConfirmed(dlg, context)) {
      return;
    }

    File localFile = dlg.getLocalFile();
    boolean compareWithPrevious = dlg.isPreviousSelected();

    CompareSettings2 settings = r.getListener().getFactory().create(r.getDiffSource());

    CompareTask3 task = new CompareTask3(revision, compareWithPrevious, localFile, settings, filter, session, r.getRepository());
    r.getContext().onChange(task);
  }

  private boolean hasChanges(RepositoryEntry revision) {
    List changes = revision.getChildren();
    // With no change list, the head comparison is possible only when the revision's source has at
    // least one parent id.
    if (changes == null) {
      return revision.getSource().getParentIds().size() > 0;
    }

    for (Iterator i = changes.iterator(); i.hasNext();) {
      StatusEntry change = (StatusEntry) i.next();
      // Any entry that is not ADDED gives true; an empty list, or one holding only ADDED entries,
      // gives false.
      if (change.getStatus() != FileStatus4.ADDED) {
        return true;
      }
    }

    return false;
  }

  private boolean hasUnstaged(RepositoryEntry revision) {
    List changes = revision.getChildren();
    // With no change list the index comparison is always offered; otherwise any entry that is not
    // DELETED enables it.
    if (changes == null) {
      return true;
    }

    for (Iterator i = changes.iterator(); i.hasNext();) {
      StatusEntry change = (StatusEntry) i.next();
      if (change.getStatus() != FileStatus4.DELETED) {
        return true;
      }
    }

    return false;
  }

}
