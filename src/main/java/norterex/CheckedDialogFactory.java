/*
 * Keeps three texts and a check box until get is called, then hands them in the same order to
 * CheckableButton.createCheckBoxButton to build the Form.
 */
package norterex;

import javax.swing.JCheckBox;

final class CheckedDialogFactory implements Supplier {
   final String first;
   final String second;
   final String third;
   final JCheckBox checkBox;

   CheckedDialogFactory(final String first, final String second, final String third, final JCheckBox checkBox) {
      this.first = first;
      this.second = second;
      this.third = third;
      this.checkBox = checkBox;
   }

   public Form get() {
      return CheckableButton.createCheckBoxButton(this.first, this.second, this.third, this.checkBox);
   }
}
