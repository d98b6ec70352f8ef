package norterex;

/**
 * Builds the alert frame for a form; run on the EDT.
 */
final class CreateAlert implements Supplier {
   final Form form;

   CreateAlert(Form form) {
      this.form = form;
   }

   public Object get() {
      return new Alerts(form);
   }
}
