package norterex;

/**
 * Reads the result the alert's form was closed with.
 */
final class ReadResult implements Supplier {
   final Alerts owner;

   ReadResult(Alerts owner) {
      this.owner = owner;
   }

   public Object get() {
      return Integer.valueOf(owner.getPresenter().getResult());
   }
}
