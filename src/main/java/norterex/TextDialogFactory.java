/*
 * Keeps three texts and on each get hands them in order to CheckableButton.createButton, returning
 * the result typed only as Object.
 */
package norterex;

final class TextDialogFactory implements Supplier {
   final String first;
   final String second;
   final String third;

   TextDialogFactory(final String first, final String second, final String third) {
      this.first = first;
      this.second = second;
      this.third = third;
   }

   public Object get() {
      return CheckableButton.createButton(this.first, this.second, this.third);
   }
}
