package norterex;

class ReportTask implements Runnable {
  final CompareMode item;
  final DeferredEventHandler owner;

  ReportTask(DeferredEventHandler owner, CompareMode item) {
    this.owner = owner;
    this.item = item;
  }

  /**
   * Forwards the result to the owner's own owner, not to owner itself; a changed mode compares
   * the file again in it.
   */
  public void run() {
    if (!owner.owner.updateMode(item)) {
      owner.owner.reloadContent();
    }
  }
}
