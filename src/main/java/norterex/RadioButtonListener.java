/*
 * Item listener for a radio option. When the option's button is selected and has a window
 * ancestor, it logs the label and that window. It calls the owner's onUpdate on every state
 * change, whether selected or deselected.
 */
package norterex;

import java.awt.Window;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.SwingUtilities;

class RadioButtonListener implements ItemListener {

    final String label;
    final RadioOption owner;

    RadioButtonListener(RadioOption owner, String label) {
        this.owner = owner;
        this.label = label;
    }

    public void itemStateChanged(ItemEvent event) {
        if (owner.button.isSelected()) {
            Window window = SwingUtilities.getWindowAncestor(owner.button);
            // Buttons not yet placed in a window are not logged.
            if (window != null)
                CommandAction.getLogger().log(ServiceLocator.find("q.radioButton"), "radio button '" + label + "' selected in " + HashCodes.dump(window));
        }
        owner.onUpdate();
    }
}
