/*
 * A CompareTask that passes its snapshot to the host's commitChanges, with a fixed true flag and
 * whether the requested location is remote.
 */
package norterex;

class SingleFileCompareTask extends CompareTask {
  final RepositoryLocation request;
  final Callbacks selection;
  final ParentWindow context;
  final FileSnapshotHost host;

  SingleFileCompareTask(FileSnapshotHost host, ItemSource source, ItemFilter filter, ActionContext3 actionContext, RepositoryLocation request, Callbacks selection, ParentWindow context) {
    super(source, filter, actionContext);
    this.host = host;
    this.request = request;
    this.selection = selection;
    this.context = context;
  }

@Override
protected void process(FileSnapshot snapshot) {
    this.host.commitChanges(snapshot, true, this.request.getLocation().isRemote(), this.selection, this.context);
  }
}
