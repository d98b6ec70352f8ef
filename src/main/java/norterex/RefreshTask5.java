package norterex;

import java.util.ArrayList;

class RefreshTask5 implements Runnable {
  final RefreshController owner;

  RefreshTask5(RefreshController refreshController) {
    owner = refreshController;
  }

  public void run() {
    // Clears the target input with an empty list and no state.
    owner.target.setInput(new ArrayList(), null);
  }

}
