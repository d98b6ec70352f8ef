/*
 * Runnable that passes its stored set to refreshAll on the owner's context when run.
 */
package norterex;

import java.util.Set;

class SetApplyTask implements Runnable {
  SetApplyTask(NodeSetTask owner, Set set) {
    this.owner = owner;
    this.set = set;
  }

  @Override
  public void run() {
    owner.context.refreshAll(set);
  }

  final Set set;
  final NodeSetTask owner;
}
