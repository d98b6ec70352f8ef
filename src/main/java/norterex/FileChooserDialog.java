/*
 * Form whose content is the given JFileChooser. initUi attaches a FormActionListener so the
 * chooser's action events reach the form.
 */
package norterex;

import javax.swing.JComponent;
import javax.swing.JFileChooser;

final class FileChooserDialog extends Form
{
	final JFileChooser chooser;

	FileChooserDialog(final JFileChooser chooser)
	{
		this.chooser = chooser;
	}

	@Override
	public JComponent createContent()
	{
		return chooser;
	}

	@Override
	protected void initUi()
	{
		chooser.addActionListener(new FormActionListener(this));
	}
}
