/*
 * Runnable that passes its item and group context, together with the owning task's source, to the
 * owning task's callback.
 */
package norterex;

class ActionRunnable3 implements Runnable {
  final GraphNodeList item;
  final RepositoryContext3 callback;
  final LogTask owner;

  ActionRunnable3(LogTask owner, GraphNodeList item, RepositoryContext3 groups) {
    this.owner = owner;
    this.item = item;
    this.callback = groups;
  }

  public void run() {
    owner.callback.handle(item, owner.source, callback);
  }
}
