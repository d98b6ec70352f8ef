/*
 * Routes a compare command for the single selected row down one of three paths: a conflicted index
 * entry is queued as a file compare, a changed or staged entry opens the merge-tool dialog, and
 * any other entry that still exists is submitted as a filtered request. The context is suspended
 * for the whole decision and resumed in the finally block, so every return path releases it.
 */
package norterex;

import java.util.Collections;

public final class CompareActionTask extends CommandAction {
  private final ActionContext3 context;
  private final CompareSettings2 compareSettings;
  private final FileCompareAction fileCompareAction;
  private final Consumer commitHandler;
  private final RepositoryContext4 revisionHandler;
  private final Condition mergeAction;

  public CompareActionTask(ActionContext3 context, CompareSettings2 compareSettings, FileCompareAction fileCompareAction, Consumer commitHandler, RepositoryContext4 revisionHandler, Condition mergeAction) {
    this.context = context;
    this.compareSettings = compareSettings;
    this.fileCompareAction = fileCompareAction;
    this.commitHandler = commitHandler;
    this.revisionHandler = revisionHandler;
    this.mergeAction = mergeAction;
  }

  @Override
  public void perform() {
    // Paired with resume in finally so every early return still closes the command.
    context.suspend();
    try {
      // Null when the selection is not exactly one item; the command then does nothing.
      Context5 fileContext = context.getRowSelection().getSingleItem();
      if (fileContext == null) {
        return;
      }

      Callbacks commandListener = context.getWorkQueue();
      RepositoryLocation location = new RepositoryLocation(fileContext.getHistory(), fileContext.getRemoteInfo());
      // The conflict test must come before needsMergeTool, because a conflicted index entry also
      // has an index change other than UNCHANGED and would otherwise open the merge dialog.
      if (isFileOnly(fileContext)) {
        FileCompareTask.enqueue(location, commandListener, fileCompareAction);
        return;
      }

      ParentWindow dialogParent = context.getCallbacks();
      if (needsMergeTool(fileContext)) {
        ShowDialogAction.showDialog(
            fileContext,
            commandListener,
            compareSettings,
            mergeAction,
            dialogParent);
        return;
      }

      // Reached only for untracked entries, or for clean ones whose index is unchanged; missing
      // work-tree files and removed index entries stop here.
      if (!isComparable(fileContext)) {
        return;
      }

      FilteredRequest.submitIfAllowed(
          Collections.singletonList(location),
          commitHandler, revisionHandler, commandListener, dialogParent);
    } finally {
      context.resume();
    }
  }

  private boolean isFileOnly(Context5 fileContext) {
    return fileContext.getRepository().getIndexChange() == ChangeStatus.CONFLICTED;
  }

  private boolean needsMergeTool(Context5 fileContext) {
    IndexWorkTreeStatus fileStatus = fileContext.getRepository();
    FileStatus2 fileXStatus = fileStatus.getWorkTreeChange();
    // Untracked files never open the merge tool and fall through to the comparability check.
    if (fileXStatus == FileStatus2.UNTRACKED) {
      return false;
    }

    // For example, a clean work tree with an index change other than UNCHANGED still returns true.
    return !FileStatus2.isClean(fileXStatus) || fileStatus.getIndexChange() != ChangeStatus.UNCHANGED;
  }

  private boolean isComparable(Context5 fileContext) {
    IndexWorkTreeStatus fileStatus = fileContext.getRepository();
    return fileStatus.getWorkTreeChange() != FileStatus2.MISSING &&
        fileStatus.getIndexChange() != ChangeStatus.REMOVED;
  }
}
