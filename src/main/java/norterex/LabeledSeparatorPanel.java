/*
 * Panel showing a label above a horizontal toolbar separator, arranged with the form layout. The
 * label's text is the panel's string form, and the label follows the panel's enabled state.
 */
package norterex;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JToolBar;

public class LabeledSeparatorPanel extends JPanel
{
    public static JComponent create(String s)
    {
        // The only factory passes false, so the extra 12 px left gap is never applied.
        boolean f = false;
        return new LabeledSeparatorPanel(s, f);
    }

    private final JLabel label;

    private LabeledSeparatorPanel(String s, boolean flag)
    {
        label = new JLabel(s);
        JSeparator separator = new JToolBar.Separator();
        // Orientation 0 is SwingConstants.HORIZONTAL.
        separator.setOrientation(0);
        FormLayout formlayout = new FormLayout(this);
        if(flag)
            formlayout.getLeftGap(12);
        int i = formlayout.getLeftGap();
        formlayout.add(label, i, formlayout.getHeightGap());
        formlayout.getMinWidth();
        formlayout.add(separator, i, formlayout.getBottomGap(), false, true, false, true);
    }

    public String toString()
    {
        return label.getText();
    }

    public void setEnabled(boolean flag)
    {
        super.setEnabled(flag);
        // Disabling the panel alone would leave the label looking active, so the label is switched
        // along with it.
        label.setEnabled(flag);
    }
}
