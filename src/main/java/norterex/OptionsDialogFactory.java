package norterex;

/**
 * Defers the button bar until get is called. The five texts and the flag are passed through in
 * order.
 */
final class OptionsDialogFactory implements Supplier {
   final String first;
   final String second;
   final String third;
   final String fourth;
   final String fifth;
   final boolean flag;

   OptionsDialogFactory(final String first, final String second, final String third, final String fourth, final String fifth, final boolean flag) {
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
      this.flag = flag;
   }

   public Form get() {
      return ButtonBar.create(this.first, this.second, this.third, this.fourth, this.fifth, this.flag);
   }
}
