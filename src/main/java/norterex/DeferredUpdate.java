/*
 * Runnable that hands four lists, fixed at construction, to the owner's worker as a snapshot. The
 * owner's three stamps are read when run executes, not when the update is created.
 */
package norterex;

import java.util.List;

class DeferredUpdate implements Runnable {
	final List paths;
	final List files;
	final List folders;
	final List extras;
	final RefreshController owner;

	DeferredUpdate(RefreshController owner, List paths, List files, List folders, List extras) {
    this.owner = owner;
    this.paths = paths;
    this.files = files;
    this.folders = folders;
    this.extras = extras;
  }

	public void run() {
    owner.worker.setSnapshot(paths, files, folders, extras, null, null, owner.firstStamp, owner.secondStamp, owner.thirdStamp);
	}
}
