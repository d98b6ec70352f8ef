/*
 * Exposes a Monitor's cancellation state as a Condition2, so evaluate returns whatever isCancelled
 * reports at the time of the call.
 */
package norterex;

final class BooleanSupplierAdapter implements Condition2 {
  final Monitor monitor;

  BooleanSupplierAdapter(Monitor monitor) {
    this.monitor = monitor;
  }

  public boolean evaluate() {
    return monitor.isCancelled();
  }
}
