/*
 * Passes one DualTreeModel result to the owning CompareTask's callback. The task's ignoreMerge
 * flag is read when run executes, not when the runnable is created.
 */
package norterex;

class ResultRunnable implements Runnable {
  final DualTreeModel item;
  final CompareTask owner;

  ResultRunnable(CompareTask owner, DualTreeModel relatedWork) {
    this.owner = owner;
    this.item = relatedWork;
  }

  public void run() {
    this.owner.callback.onResult(item, owner.ignoreMerge);
  }
}
