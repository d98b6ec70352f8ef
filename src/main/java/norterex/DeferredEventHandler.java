/*
 * Callback that wraps each received CompareMode in a ReportTask passed to EdtUtil.runOnEdt.
 */
package norterex;

  class DeferredEventHandler implements Callback2 {
    final ChangesDiffPanel owner;

    DeferredEventHandler(ChangesDiffPanel owner) {
      this.owner = owner;
    }

    public void onResult(final CompareMode mode) {
      EdtUtil.runOnEdt(new ReportTask(this, mode));
    }
  }
