/*
 * Reverts a file snapshot, unless an abort-rebase or reset attempt on the RevertAction handles the
 * request first.
 */
package norterex;

class ConditionalAction extends BaseAction {
  final RefNode refNode;
  final ActionContext3 context;
  final RepositoryLocation location;
  final Callbacks callbacks;
  final RevertAction revertAction;

  ConditionalAction(RevertAction revertAction, Matcher2 parent, ItemFilter filter, ActionContext3 currentRef, RefNode refNode, ActionContext3 context, RepositoryLocation repository, Callbacks callbacks) {
    super(parent, filter, currentRef);
    this.revertAction = revertAction;
    this.refNode = refNode;
    this.context = context;
    this.location = repository;
    this.callbacks = callbacks;
  }

  @Override
  protected void perform(FileSnapshot snapshot) {
    // tryReset runs only when tryAbortRebase returns false, and either one returning true ends
    // perform without a revert.
    if(revertAction.tryAbortRebase(refNode, context, location) || revertAction.tryReset(refNode, context, location)) {
      return;
    }

    // Commit settings are fetched only for a root location; other locations pass null to revert.
    CommitSettings session = location.getLocation().isRoot() ? revertAction.repository.getCommitSettings(location.getRepository()) : null;
    revertAction.revert(snapshot, callbacks, session, context.getCallbacks());
  }
}
