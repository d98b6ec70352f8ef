package norterex;

/**
 * Commits the snapshot at the request location, passing whether that location is the working tree root.
 */
class SingleFileCompareTask extends BaseAction {
  final RepositoryLocation request;
  final Callbacks selection;
  final ParentWindow context;
  final CommitHandler host;

  SingleFileCompareTask(CommitHandler host, Matcher2 source, ItemFilter filter, ActionContext3 actionContext, RepositoryLocation request, Callbacks selection, ParentWindow context) {
    super(source, filter, actionContext);
    this.host = host;
    this.request = request;
    this.selection = selection;
    this.context = context;
  }

@Override
protected void perform(FileSnapshot snapshot) {
    this.host.commitChanges(snapshot, true, this.request.getLocation().isRoot(), this.selection, this.context);
  }
}
