/*
 * Runnable that calls activateItem with the panel's getPreviousItem result.
 */
package norterex;

class RefreshRunner implements Runnable {
    final BasePagePanel owner;

    RefreshRunner(BasePagePanel owner) {
      this.owner = owner;
    }

    public void run() {
      owner.activateItem(owner.getPreviousItem());
    }
  }
