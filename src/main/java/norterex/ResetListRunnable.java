/*
 * Clears the ref selector by giving it a new empty list when run.
 */
package norterex;

import java.util.ArrayList;

class ResetListRunnable implements Runnable {

  final RefSelector refSelector;

  ResetListRunnable(RefSelector refSelector) {this.refSelector = refSelector;}

  public void run() {
    this.refSelector.setItems(new ArrayList());
  }
}
