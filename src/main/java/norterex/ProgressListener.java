package norterex;

/**
 * Hands the progress of a refresh task's scan on to the request that runs the task.
 */
final class ProgressListener implements DoubleCallback {
  private final RefreshTask2 task;
  private final Request request;

  ProgressListener(RefreshTask2 task, Request request) {
    this.task = task;
    this.request = request;
  }

  public void accept(double value) {
    request.setProgress(value);
  }

  @Override
  public String toString() {
    return "progress of " + task.getSource();
  }
}
