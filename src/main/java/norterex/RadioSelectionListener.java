/*
 * ActionListener bound to one radio button that, on any action event, tells the owning
 * RadioGroupOption to select that button.
 */
package norterex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JRadioButton;

class RadioSelectionListener implements ActionListener {
    final JRadioButton button;
    final RadioGroupOption owner;

    RadioSelectionListener(RadioGroupOption owner, JRadioButton button) {
        this.owner = owner;
        this.button = button;
    }

    public void actionPerformed(ActionEvent event) {
        owner.selectButton(button);
    }
}
