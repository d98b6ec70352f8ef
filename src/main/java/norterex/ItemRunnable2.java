/*
 * Runnable that calls indexOf on the target for the stored Form and discards the result.
 */
package norterex;

class ItemRunnable2 implements Runnable {
  ItemRunnable2(OwnerWindowHandler target, Form item) {
    this.target = target;
    this.item = item;
  }

  @Override
  public void run() {
    target.indexOf(item);
  }

  final Form item;
  final OwnerWindowHandler target;
}
