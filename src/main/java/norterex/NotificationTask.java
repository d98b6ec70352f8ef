package norterex;

/**
 * When run, hands the message supplier to owner.runOnDispatch.
 */
class NotificationTask implements Runnable {
  final ValueSupplier message;
  final PasswordStore owner;

  NotificationTask(PasswordStore owner, ValueSupplier message) {
    this.owner = owner;
    this.message = message;
  }

  public void run() {
    owner.runOnDispatch(message);
  }
}
