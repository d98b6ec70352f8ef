package norterex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JRadioButton;

class RadioSelectionListener implements ActionListener {
    final JRadioButton button;
    final RadioGroup owner;

    RadioSelectionListener(RadioGroup owner, JRadioButton button) {
        this.owner = owner;
        this.button = button;
    }

    /**
     * All selection handling goes through the group, so the group updates its state.
     */
    public void actionPerformed(ActionEvent event) {
        RadioGroup.selectButton(owner, button);
    }
}
