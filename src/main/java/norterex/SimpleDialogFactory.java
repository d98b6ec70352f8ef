/*
 * Keeps three texts until get is called, then hands them in order to
 * CheckableButton.createDefaultButton to build the Form.
 */
package norterex;

final class SimpleDialogFactory implements Supplier {
   final String first;
   final String second;
   final String third;

   SimpleDialogFactory(final String first, final String second, final String third) {
      this.first = first;
      this.second = second;
      this.third = third;
   }

   public Form get() {
      return CheckableButton.createDefaultButton(this.first, this.second, this.third);
   }
}
