/*
 * Contract for turning a CommandAction into Swing buttons, toggle buttons, check boxes and menu
 * items; toggle buttons also take a foldable flag and the initial selected state.
 */
package norterex;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JMenuItem;

public interface ButtonFactory2 {

	JButton createButton(CommandAction command);

	AbstractButton createToggleButton(CommandAction command, boolean foldable, boolean selected);

	AbstractButton createCheckBox(CommandAction command);

	JMenuItem createMenuItem(CommandAction command);

	JMenuItem createCheckBoxMenuItem(CommandAction command);
}
