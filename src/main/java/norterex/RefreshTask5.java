/*
 * Clears the owner's provider by giving it an empty list and null state.
 */
package norterex;

import java.util.ArrayList;

class RefreshTask5 implements Runnable {
  final RepositoryLoader owner;

  RefreshTask5(RepositoryLoader loader) {
    owner = loader;
  }

  public void run() {
    owner.provider.setInput(new ArrayList(), null);
  }

}
