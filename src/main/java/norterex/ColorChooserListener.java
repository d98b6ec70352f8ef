/*
 * Copies the color currently selected in a JColorChooser into a ColorTarget each time an action
 * event arrives; the color is read only when the event fires.
 */
package norterex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JColorChooser;

class ColorChooserListener
    implements ActionListener
{

    final JColorChooser chooser;
    final ColorTarget target;

    ColorChooserListener(ColorTarget target, JColorChooser chooser)
    {
        this.target = target;
        this.chooser = chooser;
    }

    public void actionPerformed(ActionEvent e)
    {
        target.setColor(chooser.getColor());
    }

}
