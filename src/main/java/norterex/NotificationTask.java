package norterex;

/**
 * When run, hands the message supplier to owner.runAndRethrow.
 */
class NotificationTask implements Runnable {
  final ValueSupplier message;
  final PasswordStore owner;

  NotificationTask(PasswordStore owner, ValueSupplier message) {
    this.owner = owner;
    this.message = message;
  }

  public void run() {
    owner.runAndRethrow(message);
  }
}
