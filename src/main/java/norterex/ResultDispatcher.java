/*
 * WorkListener that wraps each changed action in an ActionRunnable and submits it to a newly
 * created RunnableQueue.
 */
package norterex;

  class ResultDispatcher implements WorkListener {
    final ThrottledRefreshListener source;

    ResultDispatcher(ThrottledRefreshListener source) {
      this.source = source;
    }

    public void onChange(CheckedAction action) {
      new RunnableQueue().submit(new ActionRunnable(this, action));
    }
  }
