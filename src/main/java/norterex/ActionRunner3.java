/*
 * Adapts a TaskRunner to the ActionTask interface: run simply calls the runner's execute.
 */
package norterex;

class ActionRunner3 implements ActionTask {
  final TaskRunner runner;

  ActionRunner3(TaskRunner runner) {
    this.runner = runner;
  }

  public void run() {
    runner.execute();
  }
}
