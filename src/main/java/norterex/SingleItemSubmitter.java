/*
 * JobCallback that forwards each fired StateChange to the target registry as a one-element list,
 * while its execute body is empty.
 */
package norterex;

import java.util.Collections;

class SingleItemSubmitter implements JobCallback {
  private final ListenerRegistry target;

  /**
   * Constructs an instance.
   *
   * @param target target.
   */
  public SingleItemSubmitter(ListenerRegistry target) {
    this.target = target;
  }

  public void fire(StateChange change) {
    target.notifyItems(Collections.singletonList(change));
  }

  public void execute() {
  }
}
