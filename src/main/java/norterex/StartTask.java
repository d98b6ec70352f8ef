package norterex;

import java.util.ArrayList;

/**
 * Hands the owner's worker an empty snapshot, with no ranges and no maps, which clears the rows of
 * the three panes when not all three documents are there to compare.
 */
class StartTask implements Runnable {
  final RefreshController owner;

  StartTask(RefreshController owner) {
    this.owner = owner;
  }

  public void run() {
    owner.worker.setSnapshot(new ArrayList(), new ArrayList(), null, null, null, null, owner.firstStamp,
        owner.secondStamp, owner.thirdStamp);
  }
}
